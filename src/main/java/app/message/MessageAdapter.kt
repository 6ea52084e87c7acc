/*
 * Binds Message rows into a RecyclerView list. onCreateItemViewHolder inflates item_message
 * through data binding and wraps it in MessageViewHolder. onBindViewHolder fills that binding from
 * one Message and wires its click, which either shows a toast for a hidden comment or opens the
 * comment detail with the page track tagged by pageTitle.
 */
package app.message

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommentLikeBindingBase
import app.list.BaseListAdapter
import app.model2.Message
import app.util.DateFormatter
import app.util.IntentRouter2
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class MessageAdapter(
    private val context: Context,
    private val pageTrack: PageTrack
) :
    BaseListAdapter<Message>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message, position: Int) {
        // Holders of any other type are left unbound here.
        if (holder is MessageViewHolder) {
            val binding = holder.binding
            binding.item = item
            binding.officialTag.visibility = if (item.isOfficialUser) View.VISIBLE else View.GONE
            binding.timeText.text = DateFormatter.formatRelativeTime(item.created_time)
            // With gameName "Foo" the text reads 《Foo》评论原文 followed by the comment; a blank name
            // drops the title prefix.
            binding.originalText.text = if (item.gameName.isBlank()) "评论原文：${item.original}" else "《${item.gameName}》评论原文：${item.original}"
            binding.root.setOnClickListener {
                if (item.commentStatus?.commentState == "hide") {
                    ToastUtils.show(context.getString(R.string.be_hide_hint))
                } else {
                    IntentRouter2.openCommentDetail(context, item.c_id, pageTrack.withTitle(pageTitle))
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context must be an Activity because it is cast to get its layoutInflater; any other
        // context throws ClassCastException.
        val inflater = (context as Activity).layoutInflater
        val binding = DataBindingUtil.inflate<CommentLikeBindingBase>(inflater, R.layout.item_message, parent, false)
        return MessageViewHolder(binding)
    }

    private val pageTitle = "消息中心-消息"

    class MessageViewHolder(val binding: CommentLikeBindingBase) : RecyclerView.ViewHolder(binding.root)
}
