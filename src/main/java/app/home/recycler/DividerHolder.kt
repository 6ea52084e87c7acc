/*
 * Converts a Divider's top, bottom and height values from dp to pixels, using them as the root's
 * vertical padding and the divider view's height.
 */
package app.home.recycler

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DividerBinding
import app.model2.Divider
import app.util.DisplayUtils

class DividerHolder(private val binding: DividerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dividerData: Divider) {
        binding.root.setPadding(0, DisplayUtils.dipToPx(dividerData.top), 0, DisplayUtils.dipToPx(dividerData.bottom))
        (binding.divider.layoutParams.also { it.height = DisplayUtils.dipToPx(dividerData.height) }).let { binding.divider.layoutParams = it }
    }
}
