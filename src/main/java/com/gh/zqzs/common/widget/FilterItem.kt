package com.gh.zqzs.common.widget

/**
 * One group of the game filter panel: its title, its options (label and the query parameters the
 * option sends) and the chosen option; option 0 is "all" (no filter).
 */
class FilterItem(
    val title: String,
    val options: List<Pair<String, Map<String, Any>>>,
    var selected: Int = 0,
)
