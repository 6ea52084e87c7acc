/*
 * Routes intent_need_login_browser to an unchanged WebViewFragment, flagged needLogin, inside the
 * toolbar container.
 */
package com.gh.zqzs.common.view

import com.gh.zqzs.common.annotation.Route

@Route(path = "intent_need_login_browser", container = "toolbar_container", needLogin = true)
class NeedLoginWebViewFragment: WebViewFragment() {

}
