/*
 * Adds nothing to ToolbarActivity; only the class name differs, so it behaves the same.
 */
package com.gh.zqzs.common.view

class SingleTaskToolbarActivity: ToolbarActivity()
