/*
 * Pairs an optional first-level category with an optional second-level category, both null by
 * default.
 */
package app.classify

import com.gh.zqzs.data.NewClassify

data class CategoryNameListItemData(val title: NewClassify.FirstCategory? = null, val name: NewClassify.FirstCategory.SecondCategory? = null)
