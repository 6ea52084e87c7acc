package app.base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/** A list adapter that keeps its context and that context's inflater for its rows. */
abstract class DownloadTracker<VH : RecyclerView.ViewHolder>(val context: Context) : RecyclerView.Adapter<VH>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
}
