/*
 * Adds nothing to RouterActivity; only the class name differs, so it behaves the same.
 */
package com.gh.zqzs.common.view

class SingleTaskRouterActivity: RouterActivity()
