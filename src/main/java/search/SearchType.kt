/*
 * Kinds of search start, used to choose the click-tracking label.
 */
package search

enum class SearchType { DEFAULT, HISTORY, ACTIVE }
