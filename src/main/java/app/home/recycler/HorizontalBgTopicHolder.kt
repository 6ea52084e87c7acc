/*
 * Shows a topic row with a background image, the topic name, a "more" button and a horizontal
 * strip of game cards under a gradient overlay. bind fills the header, routes the more button
 * through AppRouter and then calls setupTopicGames. setupTopicGames points the holder's single
 * HorizontalGameAdapter at the new topic and attaches a fresh scroll listener. The listener
 * redraws the gradient as the strip scrolls. Each game card opens game detail through
 * IntentRouter2 with a track built from pageName, the topic name and the game name.
 */
package app.home.recycler

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHorizontalGameBinding
import app.model2.Game
import app.model2.Topic
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.GradientUtils
import com.gh.zqzs.data.PageTrack

class HorizontalBgTopicHolder(val rootView: View, private val pageTrack: PageTrack, private val pageName: String) : RecyclerView.ViewHolder(rootView) {

    private val topicName: TextView = rootView.findViewById(R.id.tv_topic_name)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.container_game)
    private val moreButton: TextView = rootView.findViewById(R.id.btn_more)
    private val gradientView: View = rootView.findViewById(R.id.gradient_view)
    private val layoutManager = LinearLayoutManager(rootView.context)
    /**
     * One adapter per holder, reused for every topic this holder shows.
     */
    private val horizontalAdapter = HorizontalGameAdapter(pageTrack, pageName)

    private fun setupTopicGames(topic: Topic) {
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // setTopic does not notify observers; assigning the adapter to the RecyclerView on the
        // next line is what makes it read the new topic.
        horizontalAdapter.apply { this.setTopic(topic) }
        recyclerView.adapter = horizontalAdapter
        // The holder is recycled, so old listeners are removed first; without this every bind
        // would add another listener that redraws the gradient.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 渐变透明度随横向滚动距离变化，最大为 45
                var dip = DisplayUtils.pxToDip(this@HorizontalBgTopicHolder.recyclerView.computeHorizontalScrollOffset())
                // The horizontal scroll offset, converted to dip, is capped at 45. At 20 dp the
                // start alpha comes from getAlphaHex(20) while the end stays at getAlphaHex(45);
                // from 45 dp on, both ends use the same value.
                if (dip >= 45) dip = 45
                val startColor = "#" + GradientUtils.getAlphaHex(dip) + "000000"
                val endColor = "#" + GradientUtils.getAlphaHex(45) + "000000"
                // A new gradient sized to the overlay's current width is set on every scroll
                // callback.
                gradientView.background = GradientUtils.createGradient(gradientView.width, Color.parseColor(startColor), Color.parseColor(endColor))
            }
        })
    }

    fun bind(topic: Topic?) {
        // A null topic leaves the views as they were from the previous bind.
        topic ?: return
        ImageLoader.loadBackground(rootView.context, topic.background, rootView)
        topicName.text = topic.topicName
        moreButton.setOnClickListener {
            // The label uses the button's text at the moment of the tap.
            AppRouter.route(rootView.context, topic.hrefType, topic.hrefLink, topic.hrefName, topic.showType, topic.topicId, topic.topicName, pageTrack.append("$pageName-专题[${topic.topicName}]-${moreButton.text}"))
        }
        setupTopicGames(topic)
    }

    class HorizontalGameAdapter(private val pageTrack: PageTrack, private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts as an empty Topic; before setTopic, and whenever games is null, the item count is
         * 0.
         */
        private var topic = Topic()

        fun setTopic(topic: Topic) {
            this.topic = topic
        }

        override fun getItemCount(): Int {
            return topic.games?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            if (holder is HorizontalGameViewHolder) {
                // Indexes games with !!, which is safe here only because getItemCount returned its
                // size.
                val horizontalGame = topic.games!![i]
                holder.binding.setGame(horizontalGame)
                holder.binding.root.layoutParams = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).let {
                    // The first card is pushed 105 dp from the start and every card has a 12 dp
                    // right margin. Other cards are reset to 0 because recycled views may carry
                    // the first card's margin.
                    if (i == 0) it.leftMargin = DisplayUtils.dipToPx(105f)
                    else it.leftMargin = DisplayUtils.dipToPx(0f)
                    it.rightMargin = DisplayUtils.dipToPx(12f)
                    it
                }

                holder.binding.root.setOnClickListener { onGameClick(holder, horizontalGame, this, it) }
                holder.binding.gameName.let {
                    // Size 12 sp and white text are set on every bind, overriding what the shared
                    // item layout gives the name.
                    it.textSize = 12f
                    it.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.colorWhite))
                }
            }
        }

        private fun onGameClick(holder: HorizontalGameViewHolder, horizontalGame: Game, adapter: HorizontalGameAdapter, view: View) {
            // Reads adapter.topic when tapped, so the label names the topic the adapter holds at
            // that moment.
            IntentRouter2.openGameDetail(holder.binding.root.context, horizontalGame.gameId, adapter.pageTrack.append("${adapter.pageName}-专题[${adapter.topic.topicName}]-游戏[${horizontalGame.gameName}]"))
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            // The parent's context must be an Activity, or the cast throws ClassCastException.
            val binding = DataBindingUtil.inflate<ItemHorizontalGameBinding>(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_horizontal_game, parent, false
            )
            return HorizontalGameViewHolder(binding)
        }

        class HorizontalGameViewHolder(val binding: ItemHorizontalGameBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
