/*
 * Binds a topic's icon wall and its tracking path into a data-bound layout, then restarts the
 * auto-scroll view and ties it to the hosting activity's lifecycle.
 */
package app.home.recycler

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconWallBinding
import app.model2.Topic
import com.gh.zqzs.data.PageTrack

class IconWallHolder(val binding: IconWallBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(iconWall: Topic, iconWallTrack: PageTrack) {
        binding.iconCornerWall = iconWall.iconWall
        binding.pageTrack = iconWallTrack
        binding.autoScrollView.resumeScrolling()
        binding.autoScrollView.setLifeCycleOwner((binding.root.context as ComponentActivity).lifecycle)
    }

}
