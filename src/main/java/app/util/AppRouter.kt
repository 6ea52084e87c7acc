/*
 * Turns a route string and its parameters into a single navigation action, such as opening an
 * in-app page, a browser page or a QQ chat or group. The `route` value picks the branch; for the
 * "view", "user" and "h5" branches, `routeParam` then picks the page, and elsewhere it is usually
 * passed on as the target id or URL. Most pages are opened through `IntentRouter2`, and QQ actions
 * go through `QqUtils`. A null route, and any route or sub-route the `when` blocks do not list,
 * ends at `DialogHelper.showUpdateTipsDialog`.
 */
package app.util

import android.content.Context
import app.model2.QqGroup
import com.gh.zqzs.data.PageTrack

object AppRouter {

    /**
     * mGameId is read only by the "dorsania" route, and track is passed only to pages that accept it.
     */
    fun route(
        context: Context,
        route: String?,
        routeParam: String?,
        routePageParam: String?,
        routeActionParam: String?,
        lanneliaParam: String?,
        alias: String?,
        track: PageTrack?,
        mGameId: String? = null,
        sourceId: String? = null,
        // The topic page takes its sort from the topic it loads, so this is not passed on.
        sortType: String? = null
    ) {
        // A null route gets the same fallback as an unmatched value in the branches below: the
        // update tips dialog is shown and no page opens.
        if (route == null) {
            DialogHelper.showUpdateTipsDialog(context)
            return
        }

        // The empty string is a listed case that leads to the topic branch, so a blank route never
        // reaches the update dialog. Any other route missing from this list, including a
        // mixed-case spelling, does fall through to the dialog.
        when (route) {
            "game" -> IntentRouter2.openGameDetail(context, routeParam, track)
            "view" -> {
                // Three of these cases open the same servers-test page and differ only in the
                // category string passed: "common", "stand_alone" or "welfare". The "game" case
                // passes null for the category. A null `routeParam` matches no case and shows the
                // update dialog.
                when (routeParam) {
                    "server" -> IntentRouter2.openServers(context, track)
                    "common_new_game" -> IntentRouter2.openServersTest(context, "common", track)
                    "stand_alone_new_game" -> IntentRouter2.openServersTest(context, "stand_alone", track)
                    "game" -> IntentRouter2.openServersTest(context, null, track)
                    "customer_center" -> IntentRouter2.openCustomerServicePage(context)
                    "amway_wall" -> IntentRouter2.openAmwayWall(context, track)
                    "class" -> IntentRouter2.openClassifyPage(context, track)
                    "rank" -> IntentRouter2.openLeaderBoard(context, track)
                    "voucher_center" -> IntentRouter2.openVoucherCenter(context, track)
                    "dream_work_games" -> {
                        // no page is opened for this view
                    }
                    "welfare_new_game" -> IntentRouter2.openServersTest(context, "welfare", track)
                    "welfare_center" -> IntentRouter2.openMain(context, "welfare")
                    else -> DialogHelper.showUpdateTipsDialog(context)
                }
            }
            "user" -> {
                // "suggest" asks for the phone permission first and opens feedback only from the
                // callback, so feedback depends on the permission result. "lottery" and "member"
                // use the login-requiring browser. The other web entries open in the plain
                // browser.
                when (routeParam) {
                    "message_center" -> IntentRouter2.openMessage(context, false)
                    "invite" -> IntentRouter2.openShare(context)
                    "suggest" -> PermissionUtils.requestPhonePermission(context, { IntentRouter2.openFeedback(context) })
                    "my_games" -> IntentRouter2.openPlayedGame(context)
                    "rebate_log" -> IntentRouter2.openRebateList(context)
                    "pay_log" -> IntentRouter2.openRechargeHistory(context)
                    "personal_center" -> IntentRouter2.openPersonalCenter(context)
                    "real_name_set" -> IntentRouter2.openBindIdCard(context)
                    "hall_of_fame" -> IntentRouter2.openBrowser(context, "https://app-static.playcenter.example/web/entrance/hof")
                    "dorsania_center" -> IntentRouter2.openDorsania(context)
                    "trade_center" -> IntentRouter2.openAccountTrade(context)
                    "mission" -> IntentRouter2.openScoreMission(context)
                    "lottery" -> IntentRouter2.openNeedLoginBrowser(context, "https://app-static.playcenter.example/web/entrance/score-turntable")
                    "change_game_center" -> IntentRouter2.openChangeGameCenter(context)
                    "recycle_account" -> IntentRouter2.openRecoverAccount(context)
                    "save_money_card" -> IntentRouter2.openBrowser(context, "https://app-static.playcenter.example/web/entrance/save-money")
                    "member" -> IntentRouter2.openNeedLoginBrowser(context, "https://app-static.playcenter.example/web/entrance/superVip")
                    "update" -> IntentRouter2.openSetting(context)
                    "zhiyue_member" -> IntentRouter2.openBrowser(context, "https://app-static.playcenter.example/web/entrance/zhiyue/index")
                    "change_game_center_v8_exchange" -> IntentRouter2.openChangeGameCenterExchange(context)
                    else -> DialogHelper.showUpdateTipsDialog(context)
                }
                return
            }
            "url" -> {
                // The check is a substring match anywhere in the URL. For example,
                // "…/page?need_login=on" goes to the login-requiring browser, while
                // "need_login=off" or a URL without the flag opens in the plain browser. A null
                // `routeParam` is passed to `openBrowser` as null.
                if (routeParam != null && routeParam.contains("need_login=on")) {
                    // 需要登录
                    IntentRouter2.openNeedLoginBrowser(context, routeParam)
                } else {
                    IntentRouter2.openBrowser(context, routeParam)
                }
            }
            "qq" -> QqUtils.openQqChat(context, routeParam)
            "qq_group" -> {
                // `routeParam` is parsed into a `QqGroup`, and its id and key are passed on to
                // start the group QR flow.
                QqGroup.parse(routeParam).also {
                    QqUtils.startQqGroupQr(context, it.id, it.key)
                }
            }
            "qq_qun" -> QqUtils.joinQqGroup(context, routeParam)
            "category" -> IntentRouter2.openNewClassify(context, routeParam, track)
            "topic", "" -> {
                // a blank route or missing param falls back to the lannelia topic
                if (route.isBlank()) {
                    IntentRouter2.openTopic(context, lanneliaParam, track)
                } else {
                    // For "topic", routeParam is opened when it has text. Otherwise lanneliaParam
                    // is used instead.
                    if (routeParam == null) {
                        IntentRouter2.openTopic(context, lanneliaParam, track)
                        return
                    } else {
                        // `isBlank` also treats whitespace-only text as empty. For example, a
                        // `routeParam` of "  " opens the topic named by `lanneliaParam`.
                        if (routeParam.isBlank()) {
                            IntentRouter2.openTopic(context, lanneliaParam, track)
                        } else {
                            IntentRouter2.openTopic(context, routeParam, track)
                        }
                    }
                }
                return
            }
            "lannelia" -> IntentRouter2.openLannelia(context, routeParam, routePageParam, track)
            "atlas" -> IntentRouter2.openAtlasDetail(context, routeParam, track)
            "h5" -> {
                // Each campaign key maps to a fixed web entrance, and any other key, or null,
                // shows the update dialog.
                when (routeParam) {
                    "2020_spring_festival" -> IntentRouter2.openBrowser(context, "https://app-static.playcenter.example/web/entrance/springCharge")
                    "2020_labor_day" -> IntentRouter2.openBrowser(context, "https://app-static.playcenter.example/web/entrance/springCharge")
                    else -> DialogHelper.showUpdateTipsDialog(context)
                }
            }
            "dorsania" -> IntentRouter2.openDorsaniaDetail(context, mGameId, routeParam)
            "article" -> IntentRouter2.openArticleDetail(context, routeParam)
            "classify" -> IntentRouter2.openGameClassify(context, routeParam, track)
            "tag" -> IntentRouter2.openTag(context, routeParam, routePageParam, track)
            else -> DialogHelper.showUpdateTipsDialog(context)
        }
    }
}
