/*
 * Holds four private lists of screen classes, split into fragment, page, activity and
 * login-activity groups. The object's init block fills all of them once, and the JVM runs that
 * block the first time the object is touched, such as by a call to preload or trackEvent. The
 * lists and every add call on them are private to the object, so their contents are fixed by the
 * init block alone.
 */
package track

import com.gh.zqzs.common.view.SingleTaskToolbarActivity
import com.gh.zqzs.common.view.WebViewFragment
import com.gh.zqzs.view.LoginProxyActivity
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.game.atlas.AtlasDetailListFragment
import com.gh.zqzs.view.game.lannelia.LanneliaListFragment
import com.gh.zqzs.view.game.classify.newClassify.ClassifyContainerFragment
import com.gh.zqzs.view.game.classify.tag.TagGameListFragment
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment
import com.gh.zqzs.view.game.gamedetail.dorsania.GameDorsaniaListFragment
import com.gh.zqzs.view.game.gamedetail.voucher.GameVoucherListFragment
import com.gh.zqzs.view.game.vellevan.SpecificGameVellevanTableFragment
import com.gh.zqzs.view.game.rebate.RebateActivitesListFragment
import com.gh.zqzs.view.game.topic.TopicContainerFragment
import com.gh.zqzs.view.trade.goodsdetail.GoodsDetailFragment
import com.mobile.auth.gatewayauth.LoginAuthActivity
import app.login.history.LoginHistoryFragment
import app.login3.LoginCodeFragment
import app.login4.LoginPasswordFragment
import app.mine.MeFragment
import home.HomeFragment
import welfare.WelfareFragment

/**
 * 存放页面类的列表。
 */
object FragmentRegistry {

    private val activityClasses = mutableListOf<Class<*>>()

    private val pageClasses = mutableListOf<Class<*>>()

    private val fragmentClasses = mutableListOf<Class<*>>()

    private val loginActivityClasses = mutableListOf<Class<*>>()

    /**
     * List order follows the order of these add calls, and moving a class to another group means
     * moving its add call to that group's list.
     */
    init {
        fragmentClasses.add(GameDetailFragment::class.java)
        fragmentClasses.add(GoodsDetailFragment::class.java)
        fragmentClasses.add(TopicContainerFragment::class.java)
        fragmentClasses.add(ClassifyContainerFragment::class.java)
        fragmentClasses.add(LanneliaListFragment::class.java)
        fragmentClasses.add(AtlasDetailListFragment::class.java)
        fragmentClasses.add(WebViewFragment::class.java)

        pageClasses.add(HomeFragment::class.java)
        pageClasses.add(WelfareFragment::class.java)
        pageClasses.add(MeFragment::class.java)
        pageClasses.add(RebateActivitesListFragment::class.java)
        pageClasses.add(GameVoucherListFragment::class.java)
        pageClasses.add(GameDorsaniaListFragment::class.java)
        pageClasses.add(SpecificGameVellevanTableFragment::class.java)
        pageClasses.add(TagGameListFragment::class.java)
        pageClasses.add(LoginCodeFragment::class.java)
        pageClasses.add(LoginHistoryFragment::class.java)
        pageClasses.add(LoginPasswordFragment::class.java)

        activityClasses.add(MainActivity::class.java)
        activityClasses.add(SingleTaskToolbarActivity::class.java)

        // The login group takes LoginAuthActivity from the com.mobile.auth.gatewayauth package
        // together with LoginProxyActivity.
        loginActivityClasses.add(LoginAuthActivity::class.java)
        loginActivityClasses.add(LoginAuthActivity::class.java)
        loginActivityClasses.add(LoginProxyActivity::class.java)
    }

    fun preload() {
    }

    fun trackEvent(action: String, vararg kv: String) {
    }
}
