package app.lannelia

import app.model2.AmwayWallEntity
import app.model2.Divider
import app.model2.Game
import app.model2.Recommend
import app.model2.Rotation
import app.model2.Topic

/**
 * One row of a section (lannelia) list. Exactly one field is set; LanneliaAdapter picks the row
 * type from the first non-null field.
 */
data class LanneliaListItem(
        val rotationList: List<Rotation>? = null,
        val recommendList: List<Recommend>? = null,
        val game: Game? = null,
        val topic: Topic? = null,
        val horizontalTopic: Topic? = null,
        val atlas: Topic? = null,
        val timeAxis: Topic? = null,
        val rankingTopic: Topic? = null,
        val horizontalBgTopic: Topic? = null,
        val bigImageGame: Topic? = null,
        val amwayWall: List<AmwayWallEntity>? = null,
        val bottomTopic: Topic? = null,
        val iconWall: Topic? = null,
        val divider: Divider? = null,
        val rotationAtlas: Topic? = null,
        val videoGame: Game? = null
)
