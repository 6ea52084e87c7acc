/*
 * Hosts one home-screen tab. It reads a HomeTabs from its arguments, picks a child fragment from
 * the tab's target type and id, and places that child in tab_place_view under the tab's tag.
 * Loading runs when observeWifiStatus or onNetworkRestored is called. A child already registered
 * under that tag is reused rather than rebuilt, though the replace transaction still runs.
 * Visibility hints this container receives are passed on to every child fragment, so nested tabs
 * learn when they are on screen.
 */
package home

import android.view.View
import app.home.MainGameFragment
import app.ui.LoadingFragment
import app.util.ActivityUtils
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.WebViewFragment
import com.gh.zqzs.data.HomeTabs
import com.gh.zqzs.view.game.amwayWall.AmwayWallListFragment
import com.gh.zqzs.view.game.lannelia.LanneliaListFragment
import com.gh.zqzs.view.game.classify.newClassify.ClassifyContainerFragment
import com.gh.zqzs.view.game.vellevan.VelleVanFragment
import com.gh.zqzs.view.game.newgame.NewGameListFragment
import com.gh.zqzs.view.game.rank.RankGameFragment
import com.gh.zqzs.view.game.topic.TopicContainerFragment
import com.gh.zqzs.view.voucher.VoucherCenterFragment

class HomeTabContainerFragment : LoadingFragment() {

    override fun observeWifiStatus() {
        super.observeWifiStatus()
        // The base implementation runs first, then the tab loads. Together with onNetworkRestored,
        // the load can run more than once, and the tag lookup in loadTabFragment turns repeat runs
        // into reuse of the existing child.
        loadTabFragment()
    }

    override fun onNetworkRestored() {
        loadTabFragment()
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints can arrive before the fragment is attached, when reading childFragmentManager
        // would throw. Those hints are dropped instead of forwarded.
        if (!isAdded) {
            return
        }
        if (childFragmentManager.fragments.isNotEmpty()) {
            for (item in childFragmentManager.fragments) {
                item.setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    override fun provideContentView2(): View {
        return inflateLayout(R.layout.fragment_home_tab_container)
    }

    private fun loadTabFragment() {
        // Outside immersive mode the placeholder above the tab content gets a fixed height of 55
        // converted through intToPx. In immersive mode its height is left as inflated.
        if(!ActivityUtils.isImmersive()){
            view?.findViewById<View>(R.id.toolbar_placeholder)?.let {
                val params = it.layoutParams
                params.height = 55.intToPx()
                it.layoutParams = params
            }
        }

        // The arguments Bundle is reused as the child's arguments with extra keys added, so a
        // child sees key_tab_type plus, for example, category_id or type. tab!! requires the
        // caller to always supply key_tab_type.
        val tab = requireArguments().getParcelable<HomeTabs>("key_tab_type")
        val bundle = requireArguments()
        // The tag lookup comes first, so the when block runs only when no child exists yet. For
        // example, type "view" with id "rank" yields RankGameFragment, while any unmatched type or
        // id falls back to UpdateTipsFragment, which gets no arguments.
        val fragment = childFragmentManager.findFragmentByTag((tab!!.tag))
            ?: when (tab.target.type) {
                "category" -> {
                    bundle.putString("category_id", tab.target.id)
                    ClassifyContainerFragment().withArguments(bundle)
                }

                "view" -> {
                    when (tab.target.id) {
                        "welfare_new_game" -> {
                            bundle.putString("type", "welfare")
                            NewGameListFragment().withArguments(bundle)
                        }

                        "common_new_game" -> {
                            bundle.putString("type", "common")
                            NewGameListFragment().withArguments(bundle)
                        }

                        "game" -> {
                            // Same fragment as the two cases above, but no type key is added to
                            // the bundle.
                            NewGameListFragment().withArguments(bundle)
                        }

                        "rank" -> {
                            RankGameFragment().withArguments(bundle)
                        }

                        "server" -> {
                            VelleVanFragment().withArguments(bundle)
                        }

                        "voucher_center" -> {
                            VoucherCenterFragment().withArguments(bundle)
                        }
                        "amway_wall" -> {
                            AmwayWallListFragment().withArguments(bundle)
                        }
                        else -> {
                            UpdateTipsFragment()
                        }
                    }

                }

                "topic" -> {
                    bundle.putString("topic_id", tab.target.id)
                    TopicContainerFragment().withArguments(bundle)
                }

                "lannelia" -> {
                    bundle.putString("lannelia_id", tab.target.id)
                    bundle.putString("lannelia_name", tab.target.name)
                    LanneliaListFragment().withArguments(bundle)
                }

                "user" -> {

                    // Only the save_money_card id opens a web page; every other user target falls
                    // back to UpdateTipsFragment.
                    if (tab.target.id == "save_money_card") {
                        bundle.putString("url", "https://static.example/web/entrance/save-money")
                        WebViewFragment().withArguments(bundle)
                    } else {
                        UpdateTipsFragment()
                    }
                }

                "recommend" -> {
                    // Built without arguments, unlike most other branches.
                    MainGameFragment()
                }
                else -> {
                    UpdateTipsFragment()
                }
            }



        // The tab's tag is passed here so that the next loadTabFragment call finds this child
        // through findFragmentByTag.
        childFragmentManager.beginTransaction().replace(R.id.tab_place_view, fragment, tab.tag).commit()
    }
}
