package com.gh.zqzs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the user came from: the pages passed on the way, joined by "-" ("首页-轮播图[..]-游戏详情").
 * Every step returns a new track; [lastPage] is the step added last.
 */
@Parcelize
data class PageTrack(val name: String = "", val lastPage: String = name) : Parcelable {

    val fullTrack: String get() = name
    val path: String get() = name
    val pageName: String get() = lastPage

    fun pageName(): String = lastPage

    /** The first page of the track. */
    fun pageSource(): String = name.substringBefore('-')

    fun merge(page: String): PageTrack = when {
        name.isEmpty() -> PageTrack(page)
        page.startsWith("-") -> PageTrack(name + page, page.removePrefix("-"))
        else -> PageTrack("$name-$page", page)
    }

    fun append(page: String) = merge(page)
    fun child(page: String) = merge(page)
    fun step(page: String) = merge(page)
    fun withPage(page: String) = merge(page)
    fun withPageName(page: String) = merge(page)
    fun withTitle(page: String) = merge(page)
    fun withSource(page: String) = merge(page)
    fun withPath(page: String) = merge(page)
    fun withEvent(page: String) = merge(page)
    fun withSuffix(suffix: String) = merge(suffix)
    fun addPath(page: String) = merge(page)
}
