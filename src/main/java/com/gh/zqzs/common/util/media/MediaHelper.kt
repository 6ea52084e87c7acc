/*
 * An empty class with no members; saveToMediaStore accepts one as an optional parameter.
 */
package com.gh.zqzs.common.util.media

class MediaHelper
