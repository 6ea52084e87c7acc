package app.home.recycler

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DividerBinding
import app.model2.Divider
import app.util.DensityUtils

class DividerHolder(private val binding: DividerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dividerData: Divider) {
        // top, bottom and height are in dp. The first two become vertical padding, and height sets
        // the divider's thickness.
        binding.root.setPadding(0, DensityUtils.dipToPx(dividerData.top), 0, DensityUtils.dipToPx(dividerData.bottom))
        (binding.divider.layoutParams.also { it.height = DensityUtils.dipToPx(dividerData.height) }).let { binding.divider.layoutParams = it }
    }
}
