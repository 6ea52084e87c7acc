/*
 * Holds one topic record as Gson reads it from JSON, each property bound to a wire key by
 * @SerializedName rather than by its Kotlin name. Nested lists carry rotations, recommendations,
 * games, atlas entries, tags, walls and icons, while scalar keys describe how the topic and its
 * games are displayed and linked. The members in the class body keep no state of their own: they
 * give other names for stored fields and derive a flag for the name suffix, so writing through
 * atlasContents changes atlas itself.
 */
package app.model2

import com.gh.zqzs.data.Tag
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can call it, which leaves keys absent from the JSON at these defaults, for example
 * toDayPosition at -1, atlasTitleStatus at "off" and the nullable lists at null. Note the pairings
 * the getters below depend on: type is bound to show_type while showType is bound to
 * index_show_type, and count is bound to topic_game_count.
 */
data class Topic(
        @SerializedName("name")
        var topicName: String = "",
        @SerializedName("_id")
        var topicId: String = "",
        @SerializedName("lannelia_id")
        val lanneliaId: String = "",
        @SerializedName("content_type")
        val contentType: String = "",
        @SerializedName("data1")
        var data1: List<Rotation>? = null,
        @SerializedName("data2")
        var data2: List<Recommend>? = null,
        @SerializedName("index_game_set")
        var set: Int = 0,
        @SerializedName("index_show_type")
        var showType: String = "",
        @SerializedName("index_picture")
        var picture: String = "",
        @SerializedName("index_picture_type")
        var pictureType: String = "",
        @SerializedName("index_picture_href")
        var pictureHref: String = "",
        @SerializedName("index_picture_name")
        var pictureName: String = "",
        @SerializedName("index_picture_show_type")
        var pictureShowType: String = "",
        @SerializedName("topic_game_count")
        var count: Int = 0,
        @SerializedName("show_name")
        var showName: Boolean = false,
        @SerializedName("image")
        var image: String = "",
        @SerializedName("background_picture")
        var background: String = "",
        @SerializedName("games")
        val games: List<Game>? = null,
        @SerializedName("atlas_contents")
        var atlas: List<AtlasContent>? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("original_icon")
        var originalIcon: String = "",
        @SerializedName("corner_mark")
        var cornerMark: String = "",
        @SerializedName("brief")
        val brief: String? = null,
        @SerializedName("horizontal_icon")
        val bigImageUrl: String? = null,
        @SerializedName("official_score")
        val officialScore: String? = null,
        @SerializedName("theme_tags")
        val themeTags: List<Tag>? = null,
        @SerializedName("play_tags")
        val playTags: List<Tag>? = null,
        @SerializedName("style_tags")
        val styleTags: List<Tag>? = null,
        @SerializedName("peculiarity_tags")
        val peculiarityTag: List<Tag>? = null,
        @SerializedName("welfare_tags")
        val welfareTags: ArrayList<Tag>? = null,
        @SerializedName("recommend_tags")
        val recommendTags: List<Tag>? = null,
        @SerializedName("amways")
        var amwayWallList: List<AmwayWallEntity>? = null,
        @SerializedName("icon_corner_wall")
        var iconWall: List<GameIcon>? = null,
        @SerializedName("href_type")
        var hrefType: String? = "",
        @SerializedName("href_link")
        var hrefLink: String? = "",
        @SerializedName("href_name")
        var hrefName: String? = "",
        @SerializedName("show_type")
        var type: String? = "",
        @SerializedName("sort_type")
        var sortType: String? = null,
        @SerializedName("top")
        val top: TopContent? = null,
        @SerializedName("atlas_title_status")
        var atlasTitleStatus: String = "off",
        @SerializedName("atlas_title_position")
        var atlasTitlePosition: String = "",
        @SerializedName("atlas_image_limit")
        var atlasImageLimit: Int = 0,
        @SerializedName("atlas_style")
        var atlasStyle: String = "",
        @SerializedName("href_top_right_content")
        var hrefTopRightContent: String? = null,
        @SerializedName("href_top_right_content_show_status")
        var hrefTopRightContentShowStatus: Boolean = false,
        @SerializedName("atlas_ratio")
        var atlasRatio: String = "",
        @SerializedName("atlas_detail_style")
        var atlasDetailStyle: String = "",
        @SerializedName("index_game_first_line_online_time")
        var firstLineShowOnlineTime: Boolean = false,
        @SerializedName("index_game_show_point")
        var isShowDotAndLight: Boolean = false,
        @SerializedName("isShowFirstLine")
        var isShowFirstLine: Boolean = false,
        @SerializedName("isShowSecondLine")
        var isShowSecondLine: Boolean = false,
        @SerializedName("toDayPosition")
        var toDayPosition: Int = -1,
        @SerializedName("video")
        val gameVideo: GameVideo? = null,
        @SerializedName("servers_schedule")
        val serverTime: ColumnItem? = null,
        @SerializedName("homepage_first_game_video")
        val firstGameShowVideo: Boolean = false,
        @SerializedName("game_show_name")
        var gameShowName: String = "",
        @SerializedName("version_suffix")
        var gameVersionSuffix: String = "",
        @SerializedName("name_suffix")
        var gameNameSuffix: String = "",
        @SerializedName("name_suffix_start_time")
        val gameNameSuffixStartTime: Long? = 0L,
        @SerializedName("name_suffix_time")
        val gameNameSuffixEndTime: Long? = 0L
) {
        // Reads and writes the atlas property directly, so both names share one list reference,
        // and assigning null here also sets atlas to null.
        var atlasContents: List<AtlasContent>?
                get() = atlas
                set(value) { atlas = value }
        // Returns count, the value of topic_game_count, which stays 0 when that key is missing.
        val topicGameCount: Int get() = count
        // Returns type, read from the show_type key rather than the index_show_type value held in
        // showType; it defaults to an empty string, but an explicit JSON null makes it null.
        val displayType: String? get() = type

        // Recomputed on every read by passing gameVersionSuffix with the start and end times to
        // Game.isSuffixActive, so the result follows later assignments to gameVersionSuffix and
        // whatever rule that method applies. Both times default to 0L but are nullable, so a JSON
        // null reaches the method as null.
        val isNameSuffixShown: Boolean
                get() = Game.isSuffixActive(
                        gameVersionSuffix,
                        gameNameSuffixStartTime,
                        gameNameSuffixEndTime
                )
}
