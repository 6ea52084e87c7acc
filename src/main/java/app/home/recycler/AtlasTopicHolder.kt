/*
 * Fills a row's horizontal RecyclerView with an AtlasAdapter built from a Topic. bind returns
 * early when it gets a topic equal to the one it already shows. For the "single" style it cuts
 * atlasContents down to its first entry before the adapter reads it.
 */
package app.home.recycler

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AtlasAdapter
import app.model2.Topic
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class AtlasTopicHolder(mFragment: Fragment, val rootView: View, private val pageTrack: PageTrack, private val pageName: String) : RecyclerView.ViewHolder(rootView) {

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.container_atlas)
    private val layoutManager = LinearLayoutManager(mFragment.context)
    private var topic: Topic? = null

    fun bind(topic: Topic) {
        // Equality goes through Topic's equals, so rebinding an equal topic keeps the current
        // adapter.
        if (topic == this.topic) return
        this.topic = topic
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // atlasContents must be non-null for "single" topics, or the !! throws. The trim changes
        // the shared Topic itself; 3 entries become 1.
        if (topic.atlasStyle == "single" && topic.atlasContents!!.size > 1) {
            topic.atlasContents = topic.atlasContents?.subList(0, 1)
        }

        val atlasAdapter = AtlasAdapter(rootView.context, topic, pageTrack, pageName)
        recyclerView.adapter = atlasAdapter
    }
}
