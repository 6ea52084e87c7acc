package app.base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter with the inflater of its context at hand. */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder>(protected val context: Context) : RecyclerView.Adapter<VH>() {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
}
