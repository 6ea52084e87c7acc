/*
 * Shows a topic as a vertical ranked game list, with a RankingAdapter that gets the fragment and
 * the download controller.
 */
package app.home.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RankingAdapter
import app.data2.DownloadController
import app.databinding.NestedListBinding
import app.model2.Topic
import app.ui.LoadingFragment
import app.util.AppRouter

class NestedGameListHolder(private val binding: NestedListBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Opens the topic's link target through AppRouter, passing the topic's own link, display and
     * id fields.
     */
    private fun onItemClick(binding: NestedListBinding, topic: Topic, view: View) {
        val context = binding.root.context
        AppRouter.route(context, topic.hrefType, topic.hrefLink, topic.hrefName, topic.showType, topic.topicId, topic.topicName, null)
    }

    fun bind(topic: Topic?, fragment: LoadingFragment, apkController: DownloadController) {
        binding.topic = topic
        // A null topic or a null game list throws NullPointerException here.
        val list = topic?.games!!
        // The "show more" entry is only offered when the topic has more games than listed
        if (topic.topicGameCount <= topic.games.size) {
            binding.showMore.visibility = View.GONE
            // The listener is cleared because a recycled holder could otherwise keep the previous
            // topic's click action.
            binding.root.setOnClickListener(null)
        } else {
            binding.showMore.visibility = View.VISIBLE
            binding.root.setOnClickListener { onItemClick(binding, topic, it) }
        }
        // A new layout manager and adapter are built on every bind, so no rows carry over from a
        // previous topic.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = RankingAdapter(fragment, apkController, list)
    }


}
