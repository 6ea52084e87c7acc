/*
 * Holds one game record as parsed from JSON by Gson, with each constructor property mapped to a
 * JSON key through @SerializedName and given a default for keys that are absent. A few read-only
 * aliases expose some of those properties under second names without storing anything extra. The
 * companion object decides whether the name suffix is shown at the current clock time, and
 * isNameSuffixActive feeds it this record's suffix and time window. equals, hashCode and toString
 * are written by hand over the same full list of constructor properties, so all three must be
 * edited together whenever a property is added, removed or renamed.
 */
package app.model2

import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.data.Tag
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument JVM constructor;
 * Gson can build the object through it and then overwrite only the fields whose keys appear in the
 * JSON, leaving the rest at these defaults. Properties declared private, such as date, language or
 * gameEvent, are read inside this class only, by equals, hashCode, toString and, for the suffix
 * window, isNameSuffixActive. The var properties can be changed after parsing and take part in
 * equality and hashing like the rest.
 */
@Suppress("MemberVisibilityCanBePrivate")
class Game (
        @SerializedName("name")
        val name: String = "",
        @SerializedName("show_name")
        val showName: String = "",
        @SerializedName("version_suffix")
        val versionSuffix: String? = "",
        @SerializedName("name_suffix")
        val nameSuffix: String? = "",
        @SerializedName("name_suffix_start_time")
        private val nameSuffixStartTime: Long? = 0,
        @SerializedName("name_suffix_time")
        private val nameSuffixEndTime: Long? = 0,
        @SerializedName("date")
        private val date: Long = 0,
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("online_time")
        var onlineTime: Long = 0,
        @SerializedName("relative_time")
        var relativeTime: String = "",
        @SerializedName("brief")
        val brief: String = "",
        @SerializedName("images")
        val images: List<String>? = null,
        @SerializedName("horizontal_icon")
        val horizontalImage: String = "",
        @SerializedName("button_content")
        val buttonContent: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("original_icon")
        val originalIcon: String = "",
        @SerializedName("corner_mark")
        val cornerMark: String = "",
        @SerializedName("download_status")
        var downloadStatus: String = "",
        @SerializedName("introduction")
        val introduction: String = "",
        @SerializedName("feature_tag")
        private val featureTags: List<Tag>? = null,
        @SerializedName("function_tags")
        val functionTags: List<Tag>? = null,
        @SerializedName("peculiarity_tags")
        val peculiarityTag: List<Tag>? = null,
        @SerializedName("vip_table")
        val vipTable: ServerTableInfo? = null,
        @SerializedName("welfare_content")
        val welfareContent: List<ColumnItem>? = null,
        @SerializedName("top_text")
        val topText: ColumnItem? = null,
        @SerializedName("servers_table")
        val serverTable: ServerTableInfo? = null,
        @SerializedName("version")
        val version: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("rebate_content")
        val rebateContent: List<ColumnItem>? = null,
        @SerializedName("apk_version")
        private val apkVersion: String = "",
        @SerializedName("source")
        val source: String = "",
        @SerializedName("apk")
        val apk: Apk? = null,
        @SerializedName("comment")
        val comment: CommentStatus? = null,
        @SerializedName("reserved_count")
        val reservedCount: Int? = 0,
        @SerializedName("reserve_time")
        private val reserveTime: Long = 0,
        @SerializedName("last_login_time")
        private val lastLoginTime: Long = 0,
        @SerializedName("class")
        val gameType: String = "",
        @SerializedName("missionId")
        var missionId: String = "",
        @SerializedName("update_status")
        val updateStatus: String = "",
        @SerializedName("installStatus")
        var installStatus: String = "",
        @SerializedName("sub_trade")
        private val isShowTradeTab: String = "off",
        @SerializedName("complex_tags")
        val complexTags: List<Tag>? = null,
        @SerializedName("welfare_tags")
        val welfareTags: ArrayList<Tag>? = null,
        @SerializedName("theme_tags")
        val themeTags: List<Tag>? = null,
        @SerializedName("play_tags")
        val playTags: List<Tag>? = null,
        @SerializedName("style_tags")
        val styleTags: List<Tag>? = null,
        @SerializedName("official_score")
        val officialScore: String? = null,
        @SerializedName("video")
        val gameVideo: GameVideo? = null,
        @SerializedName("system_require")
        val minimumSystem: String = "安卓4.3",
        @SerializedName("language")
        private val language: String = "中文",
        @SerializedName("h5_url")
        var h5Url: String = "",
        @SerializedName("h5_method")
        val h5Method: String = "",
        @SerializedName("isUpdate")
        var isUpdate: Boolean = false,
        @SerializedName("isAutoDownload")
        var isAutoDownload: Boolean = false,
        @SerializedName("orientation")
        var orientation: String = "",
        @SerializedName("comments")
        val comments: List<Comment>? = null,
        @SerializedName("dorsania")
        var dorsania: List<Dorsania>? = null,
        @SerializedName("articles")
        val articles: List<Article>? = null,
        @SerializedName("like_games")
        val likeGames: List<Game>? = null,
        @SerializedName("advertisements")
        val advertisements: List<Topic>? = null,
        @SerializedName("position")
        var position: Int = -1,
        @SerializedName("rank")
        val rank: Rank? = null,
        @SerializedName("update_content")
        val updateContent: UpdateContent? = null,
        @SerializedName("test_type")
        val testType: String = "",
        @SerializedName("test_time")
        val testTime: Long = 0,
        @SerializedName("about_test_time")
        val aboutTestTime: String = "",
        @SerializedName("topicName")
        var topicName: String? = "",
        @SerializedName("servers_schedule")
        val serverTime: ColumnItem? = null,
        @SerializedName("game_event")
        private val gameEvent: GameEvent = GameEvent(),
        @SerializedName("request_update_status")
        val requestUpdateStatus: String = "",
        @SerializedName("point_start_time")
        val pointStartTime: Long = 0,
        @SerializedName("point_end_time")
        val pointEndTime: Long = 0,
        @SerializedName("first_line")
        val firstLine: String = "",
        @SerializedName("second_line")
        val secondLine: String = "",
        @SerializedName("mark_red")
        val markRed: Boolean = false,
        @SerializedName("recommend_content")
        val recommendContent: String = "",
        @SerializedName("privacy_url")
        val privacyUrl: String = "",
        @SerializedName("discount_mount")
        private val discountAmount: String = "",
        @SerializedName("sourcePage")
        private val sourcePage: String = "",
        @SerializedName("age_tips")
        val ageTips: Int = 0,
        @SerializedName("keyword")
        val keyWord: String = "",
        @SerializedName("strategy_tag")
        val strategyTag: String = "",
        @SerializedName("strategy_id")
        val strategyId: String = ""
    ) {

    // Read-only aliases with custom getters and no backing field: each returns the current value
    // of the property it names. Because Gson serializes fields only, none of them adds a key when
    // the object is written back to JSON.
    val gameId: String get() = id
    val gameName: String get() = name
    val displayName: String get() = showName
    // These two cross names: serversSchedule returns serverTime (JSON key servers_schedule) and
    // serversTable returns serverTable (key servers_table), so the two getters must not be
    // swapped.
    val serversSchedule: ColumnItem? get() = serverTime
    val serversTable: ServerTableInfo? get() = serverTable
    val video: GameVideo? get() = gameVideo

    // Passes this record's suffix and its private start and end times, read from
    // name_suffix_start_time and name_suffix_time, to the companion check. The answer depends on
    // the device clock at the moment of the call, so it can change between calls on the same
    // unchanged object.
    fun isNameSuffixActive(): Boolean {
        return NameSuffixChecker.isSuffixActive(nameSuffix, nameSuffixStartTime, nameSuffixEndTime)
    }

    // Stateless companion, so the check can run on raw values without a Game instance, called as
    // Game.isSuffixActive or through the name NameSuffixChecker.
    companion object NameSuffixChecker {
        /**
         * Whether a name suffix is shown right now. Start and end times are in seconds;
         * a value of zero or less leaves that side of the window open.
         */
        fun isSuffixActive(nameSuffix: String?, startTime: Long?, endTime: Long?): Boolean {
            // Branches are tried top to bottom and the first true condition wins, so the
            // blank-suffix test overrides any time window. Elvis binds tighter than <=, so each
            // test reads as (value ?: 0) <= 0, and a null time counts the same as zero. Times are
            // multiplied by 1000 to match the milliseconds returned by System.currentTimeMillis.
            return when {
                // An empty or whitespace-only suffix is never shown, whatever the times say.
                nameSuffix == null || nameSuffix.isBlank() -> false
                // No bound on either side, so the suffix is shown at any time.
                startTime ?: 0 <= 0 && endTime ?: 0 <= 0 -> true
                // Only an end time: shown up to and including the end second. With end = 1000 the
                // suffix is shown while the clock reads at most 1_000_000 ms and hidden from
                // 1_000_001 ms on.
                startTime ?: 0 <= 0 -> System.currentTimeMillis() <= (endTime ?: 0) * 1000
                // Only a start time: shown from the start second on, with no end. When both times
                // are positive the last branch applies a closed window; start = 100 and end = 200
                // give true for clock values from 100_000 through 200_000 ms, and a start later
                // than the end gives false at every time.
                endTime ?: 0 <= 0 -> (startTime ?: 0) * 1000 <= System.currentTimeMillis()
                else -> (startTime ?: 0) * 1000 <= System.currentTimeMillis() && System.currentTimeMillis() <= (endTime ?: 0) * 1000
            }
        }
    }

    // Compares every constructor property, private and var ones included, and returns false at the
    // first difference. Nested values such as apk, rank, gameEvent and each game in likeGames are
    // compared with their own equals, so the result also depends on how those types define
    // equality.
    override fun equals(other: Any?): Boolean {
        // Same instance: equal without comparing any field.
        if (this === other) return true
        // Game is final, so this check admits only Game objects; a null argument fails here too.
        if (other !is Game) return false

        if (name != other.name) return false
        if (showName != other.showName) return false
        if (versionSuffix != other.versionSuffix) return false
        if (nameSuffix != other.nameSuffix) return false
        // Nullable Longs compare by value, so a null start or end time differs from 0 here even
        // though isSuffixActive treats the two alike.
        if (nameSuffixStartTime != other.nameSuffixStartTime) return false
        if (nameSuffixEndTime != other.nameSuffixEndTime) return false
        if (date != other.date) return false
        if (id != other.id) return false
        // onlineTime and the other var properties, such as downloadStatus, installStatus and
        // position, are part of equality, so updating one of them on a parsed record makes it
        // unequal to an otherwise identical record.
        if (onlineTime != other.onlineTime) return false
        if (relativeTime != other.relativeTime) return false
        if (brief != other.brief) return false
        // images and the tag and item lists compare element by element and in order through
        // List.equals, so the same tags in another order are unequal, and a null list differs from
        // an empty one.
        if (images != other.images) return false
        if (horizontalImage != other.horizontalImage) return false
        if (buttonContent != other.buttonContent) return false
        if (icon != other.icon) return false
        if (originalIcon != other.originalIcon) return false
        if (cornerMark != other.cornerMark) return false
        if (downloadStatus != other.downloadStatus) return false
        if (introduction != other.introduction) return false
        if (featureTags != other.featureTags) return false
        if (functionTags != other.functionTags) return false
        if (peculiarityTag != other.peculiarityTag) return false
        if (vipTable != other.vipTable) return false
        if (welfareContent != other.welfareContent) return false
        if (topText != other.topText) return false
        if (serverTable != other.serverTable) return false
        if (version != other.version) return false
        if (status != other.status) return false
        if (rebateContent != other.rebateContent) return false
        if (apkVersion != other.apkVersion) return false
        if (source != other.source) return false
        if (apk != other.apk) return false
        if (comment != other.comment) return false
        if (reservedCount != other.reservedCount) return false
        if (reserveTime != other.reserveTime) return false
        if (lastLoginTime != other.lastLoginTime) return false
        if (gameType != other.gameType) return false
        if (missionId != other.missionId) return false
        if (updateStatus != other.updateStatus) return false
        if (installStatus != other.installStatus) return false
        // isShowTradeTab holds the sub_trade string, defaulting to "off", and compares as exact
        // text, so "off" and "Off" are unequal.
        if (isShowTradeTab != other.isShowTradeTab) return false
        if (complexTags != other.complexTags) return false
        if (welfareTags != other.welfareTags) return false
        if (themeTags != other.themeTags) return false
        if (playTags != other.playTags) return false
        if (styleTags != other.styleTags) return false
        if (officialScore != other.officialScore) return false
        if (gameVideo != other.gameVideo) return false
        if (minimumSystem != other.minimumSystem) return false
        if (language != other.language) return false
        if (h5Url != other.h5Url) return false
        if (h5Method != other.h5Method) return false
        if (isUpdate != other.isUpdate) return false
        if (isAutoDownload != other.isAutoDownload) return false
        if (orientation != other.orientation) return false
        if (comments != other.comments) return false
        if (dorsania != other.dorsania) return false
        if (articles != other.articles) return false
        // Each game in likeGames is compared with this same method, so the comparison descends
        // through nested games as deep as the data goes.
        if (likeGames != other.likeGames) return false
        if (advertisements != other.advertisements) return false
        if (position != other.position) return false
        if (rank != other.rank) return false
        if (updateContent != other.updateContent) return false
        if (testType != other.testType) return false
        if (testTime != other.testTime) return false
        if (aboutTestTime != other.aboutTestTime) return false
        if (topicName != other.topicName) return false
        if (serverTime != other.serverTime) return false
        // gameEvent is non-null by type and defaults to a fresh GameEvent(), so this comparison
        // uses GameEvent's own equals.
        if (gameEvent != other.gameEvent) return false
        if (requestUpdateStatus != other.requestUpdateStatus) return false
        if (pointStartTime != other.pointStartTime) return false
        if (pointEndTime != other.pointEndTime) return false
        if (firstLine != other.firstLine) return false
        if (secondLine != other.secondLine) return false
        if (markRed != other.markRed) return false
        if (recommendContent != other.recommendContent) return false
        if (privacyUrl != other.privacyUrl) return false
        if (discountAmount != other.discountAmount) return false
        if (sourcePage != other.sourcePage) return false
        if (ageTips != other.ageTips) return false
        if (keyWord != other.keyWord) return false
        if (strategyTag != other.strategyTag) return false
        if (strategyId != other.strategyId) return false

        // Reached only when every property matched, which is exactly the case in which hashCode
        // must return the same value for both objects.
        return true
    }

    // Uses the usual multiply-by-31 fold over the same fields, in the same order, as equals. Int
    // overflow wraps silently and is harmless here. Null fields add 0, Booleans add 1 or 0, and
    // Int fields are added as they are. For example, name hash h and showName hash s give 31 * h +
    // s after two steps. Var fields such as position, downloadStatus and dorsania are part of the
    // hash. Changing one after the object is stored in a HashSet or used as a HashMap key makes it
    // unreachable under its old hash.
    override fun hashCode(): Int {
        // Seeds the fold with the hash of name, the first property equals compares, rather than
        // with a constant.
        var result = name.hashCode()
        result = 31 * result + showName.hashCode()
        result = 31 * result + (versionSuffix?.hashCode() ?: 0)
        result = 31 * result + (nameSuffix?.hashCode() ?: 0)
        // A boxed Long hashes like the primitive: Long.hashCode folds the high 32 bits into the
        // low ones as (v xor (v ushr 32)).toInt(), so a start time of 5 adds 5, the same as a date
        // of 5 would.
        result = 31 * result + (nameSuffixStartTime?.hashCode() ?: 0)
        result = 31 * result + (nameSuffixEndTime?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + onlineTime.hashCode()
        result = 31 * result + relativeTime.hashCode()
        result = 31 * result + brief.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + horizontalImage.hashCode()
        result = 31 * result + buttonContent.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + originalIcon.hashCode()
        result = 31 * result + cornerMark.hashCode()
        result = 31 * result + downloadStatus.hashCode()
        result = 31 * result + introduction.hashCode()
        result = 31 * result + (featureTags?.hashCode() ?: 0)
        result = 31 * result + (functionTags?.hashCode() ?: 0)
        result = 31 * result + (peculiarityTag?.hashCode() ?: 0)
        result = 31 * result + (vipTable?.hashCode() ?: 0)
        result = 31 * result + (welfareContent?.hashCode() ?: 0)
        result = 31 * result + (topText?.hashCode() ?: 0)
        result = 31 * result + (serverTable?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (rebateContent?.hashCode() ?: 0)
        result = 31 * result + apkVersion.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (apk?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        // reservedCount is an Int?, and a boxed Int hashes to its own value, so a count of 7 adds
        // 7.
        result = 31 * result + (reservedCount?.hashCode() ?: 0)
        result = 31 * result + reserveTime.hashCode()
        result = 31 * result + lastLoginTime.hashCode()
        result = 31 * result + gameType.hashCode()
        result = 31 * result + missionId.hashCode()
        result = 31 * result + updateStatus.hashCode()
        result = 31 * result + installStatus.hashCode()
        result = 31 * result + isShowTradeTab.hashCode()
        result = 31 * result + (complexTags?.hashCode() ?: 0)
        result = 31 * result + (welfareTags?.hashCode() ?: 0)
        result = 31 * result + (themeTags?.hashCode() ?: 0)
        result = 31 * result + (playTags?.hashCode() ?: 0)
        result = 31 * result + (styleTags?.hashCode() ?: 0)
        result = 31 * result + (officialScore?.hashCode() ?: 0)
        result = 31 * result + (gameVideo?.hashCode() ?: 0)
        result = 31 * result + minimumSystem.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + h5Url.hashCode()
        result = 31 * result + h5Method.hashCode()
        result = 31 * result + (if (isUpdate) 1 else 0)
        result = 31 * result + (if (isAutoDownload) 1 else 0)
        result = 31 * result + orientation.hashCode()
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (dorsania?.hashCode() ?: 0)
        result = 31 * result + (articles?.hashCode() ?: 0)
        // Each nested Game in likeGames is hashed through this same method, so the cost grows with
        // the number and depth of nested games.
        result = 31 * result + (likeGames?.hashCode() ?: 0)
        result = 31 * result + (advertisements?.hashCode() ?: 0)
        // position defaults to -1, so a record that never set it adds -1 at this step.
        result = 31 * result + position
        result = 31 * result + (rank?.hashCode() ?: 0)
        result = 31 * result + (updateContent?.hashCode() ?: 0)
        result = 31 * result + testType.hashCode()
        result = 31 * result + testTime.hashCode()
        result = 31 * result + aboutTestTime.hashCode()
        result = 31 * result + (topicName?.hashCode() ?: 0)
        result = 31 * result + (serverTime?.hashCode() ?: 0)
        // No null guard is needed because gameEvent is non-null by type; the value comes from
        // GameEvent.hashCode.
        result = 31 * result + gameEvent.hashCode()
        result = 31 * result + requestUpdateStatus.hashCode()
        result = 31 * result + pointStartTime.hashCode()
        result = 31 * result + pointEndTime.hashCode()
        result = 31 * result + firstLine.hashCode()
        result = 31 * result + secondLine.hashCode()
        result = 31 * result + (if (markRed) 1 else 0)
        result = 31 * result + recommendContent.hashCode()
        result = 31 * result + privacyUrl.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + sourcePage.hashCode()
        result = 31 * result + ageTips
        result = 31 * result + keyWord.hashCode()
        result = 31 * result + strategyTag.hashCode()
        result = 31 * result + strategyId.hashCode()
        // Objects equal under equals always get the same value here, while equal values do not
        // imply equal objects.
        return result
    }

    // Prints every constructor property, private ones included, in declaration order. Nested
    // lists, apk, gameEvent and each game in likeGames are rendered through their own toString, so
    // a record with many nested games produces a very long string.
    override fun toString(): String {
        // String templates call toString on each value and print a null property as the text null,
        // so a null list and an empty one ([]) stay distinguishable in the output.
        return "Game(name=$name, showName=$showName, versionSuffix=$versionSuffix, nameSuffix=$nameSuffix, nameSuffixStartTime=$nameSuffixStartTime, nameSuffixEndTime=$nameSuffixEndTime, date=$date, id=$id, onlineTime=$onlineTime, relativeTime=$relativeTime, brief=$brief, images=$images, horizontalImage=$horizontalImage, buttonContent=$buttonContent, icon=$icon, originalIcon=$originalIcon, cornerMark=$cornerMark, downloadStatus=$downloadStatus, introduction=$introduction, featureTags=$featureTags, functionTags=$functionTags, peculiarityTag=$peculiarityTag, vipTable=$vipTable, welfareContent=$welfareContent, topText=$topText, serverTable=$serverTable, version=$version, status=$status, rebateContent=$rebateContent, apkVersion=$apkVersion, source=$source, apk=$apk, comment=$comment, reservedCount=$reservedCount, reserveTime=$reserveTime, lastLoginTime=$lastLoginTime, gameType=$gameType, missionId=$missionId, updateStatus=$updateStatus, installStatus=$installStatus, isShowTradeTab=$isShowTradeTab, complexTags=$complexTags, welfareTags=$welfareTags, themeTags=$themeTags, playTags=$playTags, styleTags=$styleTags, officialScore=$officialScore, gameVideo=$gameVideo, minimumSystem=$minimumSystem, language=$language, h5Url=$h5Url, h5Method=$h5Method, isUpdate=$isUpdate, isAutoDownload=$isAutoDownload, orientation=$orientation, comments=$comments, dorsania=$dorsania, articles=$articles, likeGames=$likeGames, advertisements=$advertisements, position=$position, rank=$rank, updateContent=$updateContent, testType=$testType, testTime=$testTime, aboutTestTime=$aboutTestTime, topicName=$topicName, serverTime=$serverTime, gameEvent=$gameEvent, requestUpdateStatus=$requestUpdateStatus, pointStartTime=$pointStartTime, pointEndTime=$pointEndTime, firstLine=$firstLine, secondLine=$secondLine, markRed=$markRed, recommendContent=$recommendContent, privacyUrl=$privacyUrl, discountAmount=$discountAmount, sourcePage=$sourcePage, ageTips=$ageTips, keyWord=$keyWord, strategyTag=$strategyTag, strategyId=$strategyId)"
    }
}
