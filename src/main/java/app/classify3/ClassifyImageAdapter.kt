/*
 * Shows classify entries as image cards in a RecyclerView, with a footer link below the list. Each
 * card's image height is worked out once from the screen width and applied when a holder is
 * created. Tapping a card hands its routing fields to AppRouter, with a page-track entry naming
 * the item. The base adapter reads the footer text and click handling through the listener
 * registered in init.
 */
package app.classify3

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSelectedClassifyImageBinding
import app.list.BaseListAdapter
import app.model2.ClassifyView
import app.util.AppRouter
import app.util.DisplayUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.classify.selected.SelectedClassifyGameListFragment

class ClassifyImageAdapter(
    private val context: Context,
    private val fragment: SelectedClassifyGameListFragment,
    private val mPageTrack: PageTrack,
) : BaseListAdapter<ClassifyView>(), BaseListAdapter.FooterListener {

    /**
     * Two columns share the screen width minus 44dp of spacing, and each image is 1.6 times as
     * wide as it is tall; e.g. 1080px wide at density 3: (1080 − 132) / 2 = 474, then 474 / 1.6 =
     * 296.25, truncated to 296.
     */
    private val itemHeight = ((DisplayUtils.getScreenWidth(context) - DisplayUtils
        .dipToPx(44F)) / 2 / 1.6).toInt()

    init {
        // Registers this adapter so the base class asks it for the footer text and passes footer
        // clicks to it.
        setFooterListener(this)
    }

    class ImageViewHolder(val binding: ItemSelectedClassifyImageBinding, height: Int) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The height is set once per holder, not on each bind, so recycled holders keep it.
            val params = binding.imageView.layoutParams
            params.height = height
            binding.imageView.layoutParams = params
        }
    }

    override fun getFooterText(): String {
        return "点击查看更多分类～"
    }

    override fun onFooterClick() {
        fragment.openDrawerWithBackIcon()
    }

    override fun areItemsTheSame(oldItem: ClassifyView, newItem: ClassifyView): Boolean {
        // Only ids are compared, so two entries with the same id count as the same item even if
        // other fields differ.
        return oldItem.id == newItem.id
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(DataBindingUtil.inflate(
            (context as Activity).layoutInflater,
            R.layout.item_selected_classify_image,
            parent,
            false
        ), itemHeight)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ClassifyView, position: Int) {
        // Other holder types, such as the footer, are skipped here.
        if (holder is ImageViewHolder) {
            holder.binding.setItem(item)
            // The listener is set again on every bind so a recycled holder routes its current
            // item.
            holder.binding.root.setOnClickListener {
                onItemClicked(item,it)
            }
        }
    }

    private fun onItemClicked(item: ClassifyView, view: View) {
        AppRouter.route(context, item.type, item.link, item.title, item.extra,
            item.link, item.title,mPageTrack.append("精选分类-二级分类[${item.name}]"))
    }
}
