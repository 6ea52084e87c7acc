package app.home

import app.model2.AmwayWallEntity
import app.model2.Divider
import app.model2.Game
import app.model2.Recommend
import app.model2.Rotation
import app.model2.Topic

/** One row of the home feed; the first field set decides its view type (HomeAdapter.getItemViewType). */
data class MainGameListItemData(
    val recommends: List<Recommend>? = null,
    val game: Game? = null,
    val topic: Topic? = null,
    val horizontalTopic: Topic? = null,
    val atlasTopic: Topic? = null,
    val timeAxis: Topic? = null,
    val bigImageGame: Topic? = null,
    val amwayWall: List<AmwayWallEntity>? = null,
    val bgTopic: Topic? = null,
    val iconWall: Topic? = null,
    val divider: Divider? = null,
    val ranking: Topic? = null,
    val banners: List<Rotation>? = null,
    val atlas: Topic? = null,
    val videoGame: Game? = null
)
