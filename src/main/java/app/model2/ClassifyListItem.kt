/*
 * Holds one entry of a classify list as parsed by Gson. Every part is nullable, so callers must
 * check whether an entry carries rotation dates, a topic, a game list or a single game.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ClassifyListItem(
        @SerializedName("rotationDates")
        val rotationDates: List<ChoiceCategory.ChoiceCategoryData>? = null,
        @SerializedName("topic")
        val topic: Topic? = null,
        @SerializedName("games")
        val games: List<Game>? = null,
        @SerializedName("game")
        val game: Game? = null
) {
        override fun toString(): String {
                // Log output uses the label NewClassifyListItemData rather than the class name.
                return "NewClassifyListItemData(rotationDates=$rotationDates, topic=$topic, games=$games, game=$game)"
        }
}
