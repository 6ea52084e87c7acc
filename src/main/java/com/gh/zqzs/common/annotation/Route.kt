package com.gh.zqzs.common.annotation

import org.atteo.classindex.IndexAnnotated

/**
 * Names the screen a class shows: [path] is its route ("intent_about"), [container] the activity
 * that hosts it, [needLogin] sends the user to log in first. Classes carrying it are indexed at
 * build time, so IntentRouter finds them by path.
 */
@IndexAnnotated
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(val path: String, val container: String = "", val needLogin: Boolean = false)
