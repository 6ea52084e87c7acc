/*
 * Opens each screen of the app by packing its arguments into a Bundle under fixed string keys and
 * handing that bundle, with a screen key such as "intent_game_detail", to
 * AppExtensionsKt.startIntent. When a result is wanted, it uses startIntentForResult for a Context
 * or startForResultFromFragment for a Fragment, each with a fixed request code. The class holds no
 * fields and every method is static, so calls may come in any order; methods call one another only
 * as overloads or through openBrowser. A few routes build an explicit Intent for a known activity,
 * or an ACTION_VIEW intent, instead. openGameRebateDetail first loads data over the network and
 * opens its screen only on success. The bundle keys and value types form a contract with the
 * receiving screens, so a key changed here has to change there too.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.zqzs.common.util.RxJavaExtensionsKt;
import com.gh.zqzs.data.GameBugInfo;
import com.gh.zqzs.data.MyTradeBuyin;
import com.gh.zqzs.data.PageTrack;
import com.gh.zqzs.view.MainActivity;
import com.gh.zqzs.view.game.changeGame.record.ChangeGameRecord;
import com.gh.zqzs.view.game.changeGame.record.GameInfo;
import com.gh.zqzs.view.game.rebate.SubAccount;
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo;
import com.gh.zqzs.view.imageviewer.ImageViewerActivity;

import app.network.ApiCallback;

import app.model.RebateType;
import app.model.RebateDetailViewModel;

import java.util.ArrayList;

import app.model2.Voucher;
import app.model2.NetworkError;

import io.reactivex.android.schedulers.AndroidSchedulers;

import download.DownloadManager;

import kotlin.Pair;

import app.login.LoginPageType;

/**
 * 统一管理界面跳转
 */

public class IntentRouter2 {

    /**
     * Most routes with nothing to carry pass null as the bundle, as here; openRebateList is the
     * one that passes an empty Bundle instead.
     */
    public static void openExchangeChangeGamePoint(Context context) {
        AppExtensionsKt.startIntent(context, "intent_exchange_change_game_point", null);
    }

    /**
     * The id goes in as given; Bundle.putString accepts null, so a null id reaches the screen as a
     * null value rather than failing here.
     */
    public static void openRebateApplyDetail(Context context, String rebateApplyId) {
        Bundle bundle = new Bundle();
        bundle.putString("rebate_apply_id", rebateApplyId);
        AppExtensionsKt.startIntent(context, "intent_rebate_apply_detail", bundle);
    }

    public static void openChangeGamePointExchangeRule(Context context) {
        AppExtensionsKt.startIntent(context, "intent_change_game_point_exchange_rule", null);
    }

    /**
     * The info object goes through BundleDataStoreKt.putData rather than a Parcelable extra, so
     * the receiving screen has to read "rebate_info" with the matching helper.
     * openGameRebateDetail fills the same key the same way from its fetched result.
     * key_use_keyboard is set to true here, as it is in the score, comment-detail and second
     * password routes.
     */
    public static void openRebate(Context context, RebateActiviteInfo info, SubAccount account) {
        Bundle bundle = new Bundle();
        BundleDataStoreKt.putData(bundle, "rebate_info", info);
        bundle.putParcelable("sub_account", account);
        bundle.putBoolean("key_use_keyboard", true);
        AppExtensionsKt.startIntent(context, "intent_rebate", bundle);
    }

    /**
     * Shortcuts like this one only supply a fixed page address and delegate to
     * openBrowser(Context, String), so they share its "url" key and "intent_browser" target;
     * openSaveMoney, openPointDetail, openSignIn, openNoviceQa and openPayCoin work the same way.
     */
    public static void openHallOfFame(Context context) {
        openBrowser(context, "https://app-static.appsite.example/web/entrance/hof");
    }

    /**
     * An empty Bundle rather than null is handed over here, unlike the other routes that carry no
     * arguments.
     */
    public static void openRebateList(Context context) {
        AppExtensionsKt.startIntent(context, "intent_rebate_list", new Bundle());
    }

    /**
     * switchValue is a boxed Boolean, but putBoolean takes a primitive, so a null argument is
     * unboxed and throws NullPointerException before any screen opens. The same holds for the
     * Boolean or Long parameters of openGameServerTime, openSelectJalsaZaForResult, openMessage
     * and openBrowser(Context, String, Boolean, String).
     */
    public static void openFans(Context context, String id, String data, Boolean switchValue, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("key_data", data);
        bundle.putBoolean("key_switch", switchValue);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_fans", bundle);
    }

    public static void openRechargeHistory(Context context) {
        AppExtensionsKt.startIntent(context, "intent_recharge_history", null);
    }

    /**
     * Builds inline the same bundle that openBrowser(Context, String) would build, with one "url"
     * entry and the "intent_browser" target; openPrivacyPolicy, openCustomerServicePage,
     * openLogoutProtocol and openAgreement do the same.
     */
    public static void openFindAccount(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app-static.appsite.example/web/entrance/findAccount");
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }

    public static void openRecoverAccount(Context context) {
        AppExtensionsKt.startIntent(context, "intent_recover_account", null);
    }

    /**
     * Unlike the Fragment routes, this result request goes through startIntentForResult with a
     * Context and request code 901, and whatever handles results for it has to check for 901.
     */
    public static void openFindPassword(Context context) {
        AppExtensionsKt.startIntentForResult(context, "intent_find_password", 901, null);
    }

    public static void openRecoverRecord(Context context) {
        AppExtensionsKt.startIntent(context, "intent_recover_record", null);
    }

    /**
     * The address travels under "key_data" here, not under "url" as in the browser routes, so the
     * full-screen screen reads a different key than the browser screen. landscape is a primitive
     * boolean, so no null case arises for it.
     */
    public static void openFullScreenWebView(Context context, String url, boolean landscape) {
        Bundle bundle = new Bundle();
        bundle.putString("key_data", url);
        bundle.putBoolean("key_landscape", landscape);
        AppExtensionsKt.startIntent(context, "intent_full_screen_webview", bundle);
    }

    public static void openSaveMoney(Context context) {
        openBrowser(context, "https://app-static.appsite.example/web/entrance/save-money");
    }

    /**
     * key_id is fixed at 2 for this entry point, while openBugFeedback lets the caller choose it.
     * Both open "intent_bug_feedback", and only this one also carries a GameBugInfo parcelable
     * under key_data.
     */
    public static void openGameBugFeedback(Context context, GameBugInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", info);
        bundle.putInt("key_id", 2);
        AppExtensionsKt.startIntent(context, "intent_bug_feedback", bundle);
    }

    public static void openPointDetail(Context context) {
        openBrowser(context, "https://app-static.appsite.example/web/entrance/point/detail");
    }

    /**
     * openGameDetail, both openGameDetailAndDownload overloads and openGameDetailPage all target
     * "intent_game_detail". They differ only in the extras they add: a page track, auto_download
     * set to true, or a page string.
     */
    public static void openGameDetail(Context context, String gameId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_game_detail", bundle);
    }

    public static void openScoreMission(Context context) {
        AppExtensionsKt.startIntent(context, "intent_score_mission", null);
    }

    /**
     * This overload leaves out key_page_track entirely, so the detail screen finds that key
     * absent; the three-argument overload below adds it.
     */
    public static void openGameDetailAndDownload(Context context, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putBoolean("auto_download", true);
        AppExtensionsKt.startIntent(context, "intent_game_detail", bundle);
    }

    /**
     * The score is stored as a float under comment_score, and the seven-string overload below
     * fills it with 5.0F. The keys must stay in step with openScoreForResult, which builds the
     * same set for the variant that returns a result.
     */
    public static void openScore(Context context, String gameId, String gameName, String gameIcon, String originalIcon,
            String cornerMarks, String commentStatus, float score, boolean publishAmway) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("game_name", gameName);
        bundle.putString("game_icon", gameIcon);
        bundle.putString("comment_status", commentStatus);
        bundle.putBoolean("key_use_keyboard", true);
        bundle.putBoolean("publish_amway", publishAmway);
        bundle.putFloat("comment_score", score);
        bundle.putString("corner_marks", cornerMarks);
        bundle.putString("original_icon", originalIcon);
        AppExtensionsKt.startIntent(context, "intent_score", bundle);
    }

    /**
     * Same bundle as the two-argument overload plus the page track, so the detail screen gets
     * auto_download true either way.
     */
    public static void openGameDetailAndDownload(Context context, String gameId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putBoolean("auto_download", true);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_game_detail", bundle);
    }

    /**
     * Delegates with a score of 5.0F, so a caller that never picks a score opens the screen with
     * comment_score at 5.0.
     */
    public static void openScore(Context context, String gameId, String gameName, String gameIcon, String originalIcon,
            String cornerMarks, String commentStatus, boolean publishAmway) {
        openScore(context, gameId, gameName, gameIcon, originalIcon, cornerMarks, commentStatus, 5.0F, publishAmway);
    }

    /**
     * The page string is stored as given under "page", and a null page is stored as null.
     */
    public static void openGameDetailPage(Context context, String gameId, String page) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("page", page);
        AppExtensionsKt.startIntent(context, "intent_game_detail", bundle);
    }

    /**
     * Builds the same keys as openScore but fixes publish_amway to false and comment_score to
     * 5.0F, then starts from the fragment with request code 291. openCommentDetailForResult also
     * uses 291, so a fragment that launches both receives the same code for either result and has
     * to tell them apart by other means.
     */
    public static void openScoreForResult(Fragment fragment, String gameId, String gameName, String gameIcon,
            String originalIcon, String cornerMarks, String commentStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("game_name", gameName);
        bundle.putString("game_icon", gameIcon);
        bundle.putString("comment_status", commentStatus);
        bundle.putBoolean("key_use_keyboard", true);
        bundle.putBoolean("publish_amway", false);
        bundle.putFloat("comment_score", 5.0F);
        bundle.putString("corner_marks", cornerMarks);
        bundle.putString("original_icon", originalIcon);
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_score", 291, bundle);
    }

    /**
     * Request code 126 marks this result. openGameVoucherForResult (128) and
     * openGameRebateActivitiesForResult (129) send the same game_id and game_name pair with their
     * own codes, and only the gift and voucher routes add package_name.
     */
    public static void openGameGiftForResult(Fragment fragment, String gameId, String gameName, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("game_name", gameName);
        bundle.putString("package_name", packageName);
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_game_gift", 126, bundle);
    }

    public static void openSearchGameForAmway(Context context) {
        AppExtensionsKt.startIntent(context, "intent_search_game_for_amway", null);
    }

    /**
     * The timestamp goes under key_data and the id under key_id. Because time is unboxed by
     * putLong, it must be non-null.
     */
    public static void openGameServerTime(Context context, String id, Long time, String gameName) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_data", time);
        bundle.putString("key_id", id);
        bundle.putString("game_name", gameName);
        AppExtensionsKt.startIntent(context, "intent_game_server_time", bundle);
    }

    /**
     * key_data holds the caller's string here, and key_switch its boolean; the search screen reads
     * both from these generic keys.
     */
    public static void openSearch(Context context, boolean switchValue, String data, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_switch", switchValue);
        bundle.putString("key_data", data);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_search", bundle);
    }

    /**
     * Sends only game_id and game_name; the request code 129 is what the fragment's result
     * handling checks for.
     */
    public static void openGameRebateActivitiesForResult(Fragment fragment, String gameId, String gameName) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("game_name", gameName);
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_game_rebate_activites", 129, bundle);
    }

    /**
     * The value is a packaged asset path rather than a web address, yet it travels through the
     * same "url" key and browser screen as the web pages.
     */
    public static void openPrivacyPolicy(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:android_asset/sq_privacy.html");
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }

    /**
     * 先加载返利信息和小号，成功后跳转至返利详情
     */
    public static void openGameRebateDetail(Fragment fragment, String rebateId, String gameId) {
        // The dialog goes up before the request starts, and each callback below dismisses it, so
        // it stays visible until the fetch reports either an error or a result.
        LoadingDialogHelper.show(fragment);
        // observeOn(mainThread) moves both callbacks onto Android's main thread, which dismissing
        // a dialog and starting an activity require. The resulting subscription is passed,
        // together with the fragment, to autoDispose.
        RxJavaExtensionsKt.autoDispose(RebateDetailViewModel.fetchRebateDetail(rebateId, gameId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Pair<RebateActiviteInfo, SubAccount>>() {
            @Override
            public void showError(NetworkError error) {
                // The base class handles the error before the dialog is hidden; no screen is
                // opened on this path.
                super.showError(error);
                LoadingDialogHelper.dismiss(fragment);
            }

            @Override
            public void onSuccess(Pair<RebateActiviteInfo, SubAccount> result) {
                // The dialog is dismissed before the next screen starts. getFirst() is the rebate
                // info, stored through putData as in openRebate, and getSecond() is the sub
                // account. rebate_id and game_id are the arguments captured from the enclosing
                // call, not values taken from the result.
                LoadingDialogHelper.dismiss(fragment);
                Bundle bundle = new Bundle();
                bundle.putString("rebate_id", rebateId);
                bundle.putString("game_id", gameId);
                BundleDataStoreKt.putData(bundle, "rebate_info", result.getFirst());
                bundle.putParcelable("sub_account", result.getSecond());
                AppExtensionsKt.startIntent(fragment.getContext(), "intent_game_rebate_detail", bundle);
            }
        }), fragment);
    }

    /**
     * data is unboxed into key_data, so it must be non-null. The result comes back under request
     * code 1001.
     */
    public static void openSelectJalsaZaForResult(Fragment fragment, Boolean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_data", data);
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_select_mini_account", 1001, bundle);
    }

    /**
     * 没有返利类型时不跳转
     */
    public static void openGameRebateRechargeHistory(Context context, RebateActiviteInfo info) {
        // info must not be null, since getRebateType is called on it straight away.
        RebateType rebateType = info.getRebateType();
        if (rebateType == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("rebate_id", info.getRebateId());
        bundle.putString("game_id", info.getGameId());
        bundle.putString("sub_account_id", info.getSubAccountId());
        // The enum travels as its ordinal, not its name: the first RebateType constant is sent as
        // 0 and the third as 2. The receiving screen has to map the int back by position, so
        // reordering or inserting RebateType constants changes what every sent value means.
        bundle.putInt("rebate_activite_type", rebateType.ordinal());
        AppExtensionsKt.startIntent(context, "intent_game_rebate_recharge_history", bundle);
    }

    public static void openGameClassify(Context context, String classifyId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("classify_id", classifyId);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_game_classify", bundle);
    }

    /**
     * 跳转至充值券详情
     */
    public static void openGameVoucherDetail(Context context, Voucher voucher, String gameId, boolean haveDefaultSubAccount) {
        // The voucher goes through putData like the rebate info, and the result comes back under
        // request code 295 through startIntentForResult with the given Context.
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putBoolean("have_default_sub_account", haveDefaultSubAccount);
        BundleDataStoreKt.putData(bundle, "key_voucher", voucher);
        AppExtensionsKt.startIntentForResult(context, "intent_game_voucher_detail", 295, bundle);
    }

    /**
     * Equivalent to openSetting(context, false), so the bundle still carries key_switch, set to
     * false.
     */
    public static void openSetting(Context context) {
        openSetting(context, false);
    }

    public static void openGameVoucherForResult(Fragment fragment, String gameId, String gameName, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("game_name", gameName);
        bundle.putString("package_name", packageName);
        // Request code 128 separates this result from the gift (126) and rebate-activity (129)
        // results that share the same game_id and game_name keys.
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_game_voucher", 128, bundle);
    }

    public static void openSetting(Context context, boolean switchValue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_switch", switchValue);
        AppExtensionsKt.startIntent(context, "intent_setting", bundle);
    }

    /**
     * Both ids are stored as given, so the goods screen has to cope with either being null.
     */
    public static void openGoodsDetail(Context context, String sellId, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("sell_id", sellId);
        bundle.putString("game_id", gameId);
        AppExtensionsKt.startIntent(context, "intent_goods_detail", bundle);
    }

    public static void openShare(Context context) {
        AppExtensionsKt.startIntent(context, "intent_share", null);
    }

    /**
     * key_switch carries a String on this route, while the other routes put a boolean under the
     * same key name, so the history-version screen has to read it as a String.
     */
    public static void openHistoryVersion(Context context, String id, String data, String dataSecond, String switchValue,
            PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("key_data", data);
        bundle.putString("key_data_second", dataSecond);
        bundle.putString("key_switch", switchValue);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_history_version", bundle);
    }

    public static void openSignIn(Context context) {
        openBrowser(context, "https://app-static.appsite.example/web/entrance/sign-in");
    }

    /**
     * Builds an explicit Intent to ImageViewerActivity and starts it on the given context
     * directly, without the screen-key lookup that the other routes pass through AppExtensionsKt.
     */
    public static void openImageViewer(Context context, ArrayList<String> imageUrls, int position, String imageType) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("position", position);
        intent.putExtra("image_type", imageType);
        context.startActivity(intent);
    }

    public static void openTag(Context context, String tagId, String tagName, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("tag_id", tagId);
        bundle.putString("tag_name", tagName);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_tag", bundle);
    }

    /**
     * The PageTrack is stored as a Parcelable under key_page_track; putParcelable accepts null, so
     * callers without a track still open the screen with a null value there.
     */
    public static void openServers(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_servers", bundle);
    }

    public static void openTopic(Context context, String topicId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_topic_container", bundle);
    }

    public static void openCustomerServicePage(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app-static.appsite.example/web/entrance/custom");
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }

    public static void openVoucherCenter(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_voucher_center", bundle);
    }

    public static void openLeaderBoard(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_leader_board", bundle);
    }

    /**
     * Unlike openGameVoucherDetail, this opens "intent_voucher_detail" with no game id or
     * sub-account flag and asks for no result.
     */
    public static void openVoucherDetail(Context context, Voucher voucher) {
        Bundle bundle = new Bundle();
        BundleDataStoreKt.putData(bundle, "key_voucher", voucher);
        AppExtensionsKt.startIntent(context, "intent_voucher_detail", bundle);
    }

    /**
     * Uses "intent_need_login_browser" rather than "intent_browser"; openZhiyue and
     * openNeedLoginBrowser do the same with the same "url" key.
     */
    public static void openExperienceLevel(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app-static.appsite.example/web/entrance/experienceLevel");
        AppExtensionsKt.startIntent(context, "intent_need_login_browser", bundle);
    }

    public static void openZhiyue(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app-static.appsite.example/web/entrance/zhiyue/index");
        AppExtensionsKt.startIntent(context, "intent_need_login_browser", bundle);
    }

    /**
     * Leaves the in-app browser entirely. An implicit ACTION_VIEW intent lets Android choose a
     * handler, and startActivity throws ActivityNotFoundException if none is installed.
     */
    public static void openWebsite(Context context) {
        Uri uri = Uri.parse("https://www.appsite.example");
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * Delegates with a null account, so the four-argument overload stores null under sub_account.
     */
    public static void openDorsaniaDetail(Context context, String gameId, String dorsaniaId) {
        openDorsaniaDetail(context, gameId, dorsaniaId, null);
    }

    public static void openBrowser(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }

    public static void openAbout(Context context) {
        AppExtensionsKt.startIntent(context, "intent_about", null);
    }

    public static void openDorsaniaDetail(Context context, String gameId, String dorsaniaId, SubAccount account) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("dorsania_id", dorsaniaId);
        bundle.putParcelable("sub_account", account);
        AppExtensionsKt.startIntent(context, "intent_dorsania_detail", bundle);
    }

    /**
     * Adds key_switch and key_data_second to the plain browser bundle. switchValue is unboxed
     * here, as in openFans.
     */
    public static void openBrowser(Context context, String url, Boolean switchValue, String dataSecond) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("key_switch", switchValue);
        bundle.putString("key_data_second", dataSecond);
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }

    /**
     * intent_type is written into the bundle with the same value as the screen key passed to
     * startIntent; openMain sets an extra of the same name on its explicit intent.
     */
    public static void openAccountTrade(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", "intent_account_trade");
        AppExtensionsKt.startIntent(context, "intent_account_trade", bundle);
    }

    /**
     * Unlike openDorsaniaDetail, this result variant sends no sub_account key at all, and its
     * result comes back under request code 293.
     */
    public static void openDorsaniaDetailForResult(Fragment fragment, String gameId, String dorsaniaId) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("dorsania_id", dorsaniaId);
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_dorsania_detail", 293, bundle);
    }

    /**
     * Targets MainActivity by class and sets "page" and intent_type ("intent_main") as plain
     * extras, without going through AppExtensionsKt.
     */
    public static void openMain(Context context, String page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("intent_type", "intent_main");
        context.startActivity(intent);
    }

    public static void openAmwayWall(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_amway_wall", bundle);
    }

    public static void openDorsania(Context context) {
        AppExtensionsKt.startIntent(context, "intent_dorsania", null);
    }

    /**
     * Same track extra as the one-argument overload, with the comment id added.
     */
    public static void openAmwayWall(Context context, String commentId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        bundle.putString("comment_id", commentId);
        AppExtensionsKt.startIntent(context, "intent_amway_wall", bundle);
    }

    public static void openLogin(Context context) {
        AppExtensionsKt.startIntent(context, "intent_login", null);
    }

    public static void openArticleDetail(Context context, String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("article_id", articleId);
        AppExtensionsKt.startIntent(context, "intent_article_detail", bundle);
    }

    /**
     * loginType must not be null, since toString() is called on it. The screen receives the enum's
     * toString() text, which openCodeLogin also sends for CODE.
     */
    public static void openLogin(Context context, LoginPageType loginType) {
        Bundle bundle = new Bundle();
        bundle.putString("login_type", loginType.toString());
        AppExtensionsKt.startIntent(context, "intent_login", bundle);
    }

    public static void openArticle(Context context, String id, String gameShowName, String gameVersionSuffix) {
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("game_show_name", gameShowName);
        bundle.putString("game_version_suffix", gameVersionSuffix);
        AppExtensionsKt.startIntent(context, "intent_article", bundle);
    }

    /**
     * No bundle is sent, and the login result comes back to the fragment under request code 130.
     */
    public static void openLoginForResult(Fragment fragment) {
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_login", 130, null);
    }

    public static void openAtlasDetail(Context context, String atlasId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("atlas_id", atlasId);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_atlas_detail", bundle);
    }

    public static void openFeedback(Context context) {
        AppExtensionsKt.startIntent(context, "intent_main_feed_back", null);
    }

    /**
     * The id and name are stored as given beside the track; the screen key and bundle keys both
     * use the same spelling.
     */
    public static void openLannelia(Context context, String lanneliaId, String lanneliaName, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("lannelia_id", lanneliaId);
        bundle.putString("lannelia_name", lanneliaName);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_lannelia", bundle);
    }

    /**
     * data is unboxed into key_data, so it must be non-null.
     */
    public static void openMessage(Context context, Boolean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_data", data);
        AppExtensionsKt.startIntent(context, "intent_message", bundle);
    }

    public static void openBindIdCard(Context context) {
        AppExtensionsKt.startIntent(context, "intent_bind_id_card", null);
    }

    public static void openModifyPasswordFirst(Context context, boolean switchValue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_switch", switchValue);
        AppExtensionsKt.startIntent(context, "intent_modify_password_first", bundle);
    }

    /**
     * The caller chooses key_id; openGameBugFeedback is the route that fixes it at 2.
     */
    public static void openBugFeedback(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_id", id);
        AppExtensionsKt.startIntent(context, "intent_bug_feedback", bundle);
    }

    /**
     * Keeps the key_switch flag from openModifyPasswordFirst and adds key_data plus
     * key_use_keyboard set to true, neither of which the first method sends.
     */
    public static void openModifyPasswordSecond(Context context, boolean switchValue, String data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_switch", switchValue);
        bundle.putString("key_data", data);
        bundle.putBoolean("key_use_keyboard", true);
        AppExtensionsKt.startIntent(context, "intent_modify_password_second", bundle);
    }

    public static void openChangeGameCenter(Context context) {
        AppExtensionsKt.startIntent(context, "intent_change_game_center", null);
    }

    public static void openPlayedGame(Context context) {
        AppExtensionsKt.startIntent(context, "intent_played_game", null);
    }

    public static void openChangeGameCenterExchange(Context context) {
        AppExtensionsKt.startIntent(context, "intent_change_game_center_v8_exchange", null);
    }

    /**
     * Same screen key as the one-argument overload, which sends no bundle and so no page.
     */
    public static void openPlayedGame(Context context, String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        AppExtensionsKt.startIntent(context, "intent_played_game", bundle);
    }

    public static void openChangeGameRecord(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_change_game_record", bundle);
    }

    public static void openMyDorsania(Context context) {
        AppExtensionsKt.startIntent(context, "intent_my_dorsania", null);
    }

    /**
     * The record and the track are both Parcelable extras, so each is stored by reference in the
     * bundle until it is delivered.
     */
    public static void openChangeGameRecordDetail(Context context, ChangeGameRecord record, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        bundle.putParcelable("change_game_record", record);
        AppExtensionsKt.startIntent(context, "intent_change_game_record_detail", bundle);
    }

    /**
     * The page string picks nothing here; it is stored as given and read by the trade screen.
     */
    public static void openMyTrade(Context context, String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        AppExtensionsKt.startIntent(context, "intent_my_trade", bundle);
    }

    public static void openChangeGameValueList(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_change_game_value_list", bundle);
    }

    public static void openMyVoucher(Context context) {
        AppExtensionsKt.startIntent(context, "intent_my_voucher", null);
    }

    public static void openClassifyPage(Context context, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_classify_page", bundle);
    }

    public static void openNeedLoginBrowser(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppExtensionsKt.startIntent(context, "intent_need_login_browser", bundle);
    }

    /**
     * Sends the same login_type text that openLogin(Context, LoginPageType) would send for CODE,
     * plus the phone under "phone".
     */
    public static void openCodeLogin(Context context, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("login_type", LoginPageType.CODE.toString());
        bundle.putString("phone", phone);
        AppExtensionsKt.startIntent(context, "intent_login", bundle);
    }

    public static void openNewClassify(Context context, String categoryId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_new_classify", bundle);
    }

    public static void openCommentDetail(Context context, String commentId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", commentId);
        bundle.putBoolean("key_use_keyboard", true);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_comment_detail", bundle);
    }

    /**
     * type is added only when non-null. Bundle.getString returns null for a missing key, so a
     * reader sees null either way, but containsKey tells the two cases apart.
     */
    public static void openServersTest(Context context, String type, PageTrack track) {
        Bundle bundle = new Bundle();
        if (type != null) {
            bundle.putString("type", type);
        }
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_servers_test", bundle);
    }

    public static void openCommentDetailForResult(Fragment fragment, String commentId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", commentId);
        bundle.putBoolean("key_use_keyboard", true);
        bundle.putParcelable("key_page_track", track);
        // Same keys as openCommentDetail, started from the fragment with the 291 code it shares
        // with openScoreForResult.
        AppExtensionsKt.startForResultFromFragment(fragment, "intent_comment_detail", 291, bundle);
    }

    public static void openNoviceQa(Context context) {
        openBrowser(context, "https://app-static.appsite.example/web/entrance/novice-qa");
    }

    public static void openDeleteUser(Context context) {
        AppExtensionsKt.startIntent(context, "intent_delete_user", null);
    }

    /**
     * The MyTradeBuyin object goes in as a Parcelable under key_data.
     */
    public static void openOrderDetail(Context context, MyTradeBuyin buyin) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", buyin);
        AppExtensionsKt.startIntent(context, "intent_order_detail", bundle);
    }

    public static void openLogoutProtocol(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app-static.appsite.example/web/entrance/user-logout-protocol");
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }

    public static void openPayCoin(Context context) {
        openBrowser(context, "https://app-static.appsite.example/web/entrance/payCoin");
    }

    /**
     * The caller picks the page number here; the overload below computes it from the download
     * state instead.
     */
    public static void openDownload(Context context, int page, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_download", bundle);
    }

    public static void openPersonalHomepage(Context context, String id, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_personal_homepage", bundle);
    }

    /**
     * 没有下载中的任务且有可更新的游戏时打开第二页
     */
    public static void openDownload(Context context, PageTrack track) {
        // The download count and update flag are read once at call time, so a download that starts
        // after this line does not change the page already chosen.
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        // Because && short-circuits, isUpdateAvailable() is only consulted when nothing is downloading.
        // Example: 0 downloading with updates available gives page 1. With 2 downloading the page
        // is 0, whatever isUpdateAvailable would return.
        int page = downloadManager.getDownloadCount() == 0 && downloadManager.isUpdateAvailable() ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_download", bundle);
    }

    public static void openPersonalCenter(Context context) {
        AppExtensionsKt.startIntent(context, "intent_personal_center", null);
    }

    /**
     * Sends auto_update_id but no "page" key, so the download screen gets no page from this route.
     */
    public static void openDownloadAutoUpdate(Context context, String autoUpdateId, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putString("auto_update_id", autoUpdateId);
        bundle.putParcelable("key_page_track", track);
        AppExtensionsKt.startIntent(context, "intent_download", bundle);
    }

    /**
     * The bundle key must match the reader's spelling exactly: "show_bind_phonen_dialog".
     */
    public static void openPersonalCenter(Context context, boolean showBindPhoneDialog) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bind_phonen_dialog", showBindPhoneDialog);
        AppExtensionsKt.startIntent(context, "intent_personal_center", bundle);
    }

    /**
     * The GameInfo and the track are both Parcelable extras on the same bundle.
     */
    public static void openExchangeChangeGameDorsania(Context context, GameInfo info, PageTrack track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_track", track);
        bundle.putParcelable("game_info", info);
        AppExtensionsKt.startIntent(context, "intent_exchange_change_game_dorsania", bundle);
    }

    /**
     * Same bundle as openPrivacyPolicy, differing only in the asset page passed under "url".
     */
    public static void openAgreement(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:android_asset/sq_agreement.html");
        AppExtensionsKt.startIntent(context, "intent_browser", bundle);
    }
}
