/*
 * Bundles user info, a score mission and a mission into one item; each may be null.
 */
package app.model2

data class ScoreMissionItemData(
    val userInfo: UserInfo? = null,
    val scoreMission: ScoreMission? = null,
    val mission: Mission? = null,
)
