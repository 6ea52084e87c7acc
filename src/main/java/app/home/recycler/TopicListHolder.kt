/*
 * Wraps the recommendation list in a TopicListEntity and passes it, with the page name and
 * tracking path, to the data-bound layout. A null list throws NullPointerException at the !!.
 */
package app.home.recycler

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopicListBinding
import app.model2.Recommend
import app.model2.TopicListEntity
import com.gh.zqzs.data.PageTrack

class TopicListHolder(private val binding: TopicListBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(list: List<Recommend>?, pageTrack: PageTrack, pageName: String) {
        val entity = TopicListEntity(list!!)
        binding.welfare = entity
        binding.pageName = pageName
        binding.pageTrack = pageTrack
    }
}
