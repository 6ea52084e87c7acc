/*
 * Shows a list of atlas entries as image cards, each with an optional description under it. Each
 * image's height comes from its measured width and the adapter's current ratio. A fixed top margin
 * is added when margins are on. Both settings can be changed through setters and apply to rows
 * bound afterwards. A tap on a row routes to the entry's link through AppRouter, and the page
 * track is extended with the page name and the entry's titles.
 */
package atlas

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAtlasBinding
import app.list.BaseListAdapter
import app.model2.AtlasContent
import app.util.AppRouter
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class AtlasAdapter(private var mContext: Context, private var mRatio: String, private var hasMargin: Boolean, private val mPageTrack: PageTrack, private val mPageName: String) : BaseListAdapter<AtlasContent>() {

    /**
     * Computed once per adapter and used as the image's top margin only while hasMargin is true.
     */
    private val dimMarginTop: Int = 20.intToPx()

    class ViewHolder(private val binding: ItemAtlasBinding) : RecyclerView.ViewHolder(binding.root) {

        // Captured from the freshly inflated layout, so the margin branch of onBindViewHolder can
        // undo the one-line, centered style that the no-margin branch may have left on a recycled
        // holder.
        val defaultDescMaxLines: Int = binding.tvDesc.maxLines
        val defaultDescGravity: Int = binding.tvDesc.gravity

        fun getBinding() = binding
    }

    fun setMarginEnabled(enabled: Boolean) {
        hasMargin = enabled
    }

    fun setRatio(ratio: String) {
        this.mRatio = ratio
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemAtlasBinding = DataBindingUtil.inflate(
                (parent.context as Activity).layoutInflater,
                R.layout.item_atlas,
                parent,
                false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                         item: AtlasContent,
                         position: Int) {
        if (holder is ViewHolder) {
            val binding = holder.getBinding()
            // 按当前比例根据图片宽度计算高度
            binding.ivImage.post {
                val layoutParams = binding.ivImage.layoutParams as ViewGroup.MarginLayoutParams
                when(mRatio) {
                    "1:1" -> {
                        layoutParams.height = binding.ivImage.width
                    }
                    "2:1" -> {
                        layoutParams.height = binding.ivImage.width / 2
                    }
                    "4:1" -> {
                        layoutParams.height = binding.ivImage.width / 4
                    }
                    "16:7" -> {
                        layoutParams.height = binding.ivImage.width * 7 / 16
                    }
                    "16:9" -> {
                        layoutParams.height = binding.ivImage.width * 9 / 16
                    }
                }
                if (hasMargin) {
                    layoutParams.topMargin = dimMarginTop
                }
                binding.ivImage.layoutParams = layoutParams
            }
            binding.atlasContent = item
            binding.apply {
                root.setOnClickListener {
                    openAtlasDetail(item, item, it)
                }
                // Flushes the atlasContent binding now, so the visibility and text changes below
                // are made after it.
                executePendingBindings()
                // A blank description hides both the text and its divider; otherwise the style
                // depends on hasMargin.
                if (item.desc.isBlank()) {
                    this.tvDesc.visibility = View.GONE
                    this.descDivider.visibility = View.GONE
                } else {
                    this.tvDesc.visibility = View.VISIBLE
                    this.tvDesc.text = item.desc
                    if (hasMargin) {
                        this.tvDesc.maxLines = holder.defaultDescMaxLines
                        this.tvDesc.gravity = holder.defaultDescGravity
                        if (!item.desc.isBlank()) {
                            this.descDivider.visibility = View.VISIBLE
                        } else {
                            this.descDivider.visibility = View.GONE
                        }
                    } else {
                        this.descDivider.visibility = View.GONE
                        this.tvDesc.maxLines = 1
                        this.tvDesc.gravity = Gravity.CENTER_HORIZONTAL
                    }
                }
            }
        }
    }

    /**
     * The page track label joins the page name with the entry's atlasTitle and title; the link is
     * passed in two argument positions.
     */
    private fun openAtlasDetail(content: AtlasContent, item: AtlasContent, view: View) {
        AppRouter.route(
                mContext,
                content.linkType,
                content.link,
                content.title,
                content.linkText,
                content.link,
                content.title,
                mPageTrack.append("$mPageName-图集详情[${item.atlasTitle}]-大图[${content.title}]")
        )
    }
}
