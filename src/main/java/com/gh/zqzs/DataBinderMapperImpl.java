/*
 * Turns Android layout resource ids into data-binding objects for this app's layouts. A static
 * SparseIntArray maps each R.layout id to a dense local id from 1 to 174. The single-view
 * getDataBinder looks up that local id and requires the root view to carry a tag. It then calls
 * one of four switch methods, picked by (localId - 1) / 50, and each checks the tag against the
 * expected layout tag string before building the matching binding class. The View-array overload
 * recognises only piece_loading_view, and collectDependencies adds the androidx base adapters
 * mapper so its layouts are resolved alongside these.
 */
package com.gh.zqzs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityToolbarBinding;
import app.databinding.DialogExchangeDorsaniaSuccessBinding2;
import app.databinding.ShareDialogBinding;
import app.databinding.DialogPermissionListBinding;
import app.databinding.DialogPrivacyPolicyBinding;
import app.databinding.VersionInputBinding;
import app.databinding.DialogReservationNotificationBinding;
import app.databinding.DialogShowSortTypeBinding;
import app.databinding.DialogVerifyVoucherBinding;
import app.databinding.DialogVoiceVerifyBinding;
import app.databinding.FragmentArticleDetailBinding;
import app.databinding.RealNameAuthBinding;
import app.databinding.FragmentCategoryGameBinding;
import app.databinding.FragmentChangeGameCenterBinding;
import app.databinding.FragmentChangeGameExchangeDorsaniaBinding;
import app.databinding.FragmentChangeGameRecordDetailBinding;
import app.databinding.FragmentChangeGameV8ExchangeBinding;
import app.databinding.ListPageBinding2;
import app.databinding.LimitMissionBinding;
import app.databinding.FragmentFindPasswordStepFourBinding;
import app.databinding.FragmentFindPasswordStepOneBinding;
import app.databinding.FragmentFindPasswordStepThreeBinding2;
import app.databinding.FragmentFindPasswordStepTwoBinding2;
import app.databinding.FragmentGameDetailBinding;
import app.databinding.GameDetailBinding;
import app.databinding.TabPagerBinding;
import app.databinding.FragmentGameVoucherDetailBinding;
import app.databinding.GoodsDetailBinding;
import app.databinding.MainTabBinding;
import app.databinding.FragmentVellevanBinding;
import app.databinding.FragmentLibaoBinding2;
import app.databinding.FragmentLoginCodeBinding;
import app.databinding.LoginSwitchBinding;
import app.databinding.FragmentLoginHistoryBinding2;
import app.databinding.LoginBinding;
import app.databinding.FragmentMainGameBinding;
import app.databinding.CoinExchangeBinding;
import app.databinding.MeFragmentBinding;
import app.databinding.InputCodeBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.FragmentMyVoucherBinding;
import app.databinding.FragmentNewGameBinding;
import app.databinding.FragmentOrderDetailBinding2;
import app.databinding.FragmentPersonalHomepageBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.FragmentRebateApplyDetailBinding;
import app.databinding.RebateTipsBinding;
import app.databinding.FragmentShareBinding;
import app.databinding.FragmentTagGameBinding2;
import app.databinding.FragmentUnusedVoucherBinding2;
import app.databinding.FragmentVoucherCenterBinding;
import app.databinding.FragmentVoucherDetailBinding;
import app.databinding.ItemAccountRecoverTipsGameBinding;
import app.databinding.ItemAccountRecycleRecordBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.IntegralBinding;
import app.databinding.ShapeImageBinding;
import app.databinding.ItemActivityInfoBinding;
import app.databinding.ItemAmwayWallForHomePageBinding;
import app.databinding.ItemArticleBinding;
import app.databinding.ItemArticleForGameDetailBinding;
import app.databinding.ItemArticleImageAndTextBinding;
import app.databinding.ItemAtlasBinding;
import app.databinding.ItemBannerBinding3;
import app.databinding.ItemBannerAtlasBinding;
import app.databinding.ItemBigImageAndGameBinding;
import app.databinding.ItemBigImageGameBinding;
import app.databinding.ItemBigPictureTopicBinding2;
import app.databinding.GameItemBinding;
import app.databinding.ItemChangeGameCenterWelfareBinding;
import app.databinding.ItemChangeQuavaRiaBinding;
import app.databinding.ChangeGameItemBinding;
import app.databinding.ItemChangeGameRecordBinding;
import app.databinding.ItemChangeGameV8ExchangeBinding;
import app.databinding.ItemClassifyBinding;
import app.databinding.ItemColumnFunctionTagBinding;
import app.databinding.ItemCommentBinding;
import app.databinding.ItemCommentDetailBinding;
import app.databinding.ItemCommentDetailHeaderBinding2;
import app.databinding.ItemCommentForGameDetailBinding;
import app.databinding.ItemCustomColumnBinding;
import app.databinding.ItemCustomTimeAxisBinding2;
import app.databinding.DailyMissionItemBinding;
import app.databinding.ItemDateBinding;
import app.databinding.GameDownloadItemBinding;
import app.databinding.ItemDividerBinding;
import app.databinding.ItemDownloadBinding;
import app.databinding.ItemExchangeChangeGamePointBinding2;
import app.databinding.ItemFansBinding;
import app.databinding.ItemFooterBinding;
import app.databinding.ItemForAmwayWallBinding;
import app.databinding.ItemGameBinding2;
import app.databinding.EventContentBinding;
import app.databinding.ItemGameEventYearBinding;
import app.databinding.ItemGameForAmwayBinding;
import app.databinding.ItemGameForReservationDialogBinding;
import app.databinding.ItemGameForSearchBinding;
import app.databinding.ItemGameForSocialBinding;
import app.databinding.ItemGameHistoryVersionBinding;
import app.databinding.GameInfoItemBinding;
import app.databinding.ItemGameIntrodutionBinding;
import app.databinding.ItemGameLibaoBinding;
import app.databinding.ItemGameMiniBinding;
import app.databinding.ItemGameNameBinding;
import app.databinding.ItemGameSearchResultBinding;
import app.databinding.ItemGameSimpleBinding;
import app.databinding.ItemGameSmallBinding;
import app.databinding.ItemGameUpdateContentBinding2;
import app.databinding.ItemGameVoucherBinding;
import app.databinding.GameReservedItemBinding;
import app.databinding.ItemGameWithVideoBinding;
import app.databinding.ItemGridGameBinding;
import app.databinding.ItemHorizontalGameBinding;
import app.databinding.ItemHorizontalGameIconBinding;
import app.databinding.ItemHotGameBinding;
import app.databinding.ItemIconWallBinding;
import app.databinding.ItemIconWallForTopicDetailBinding;
import app.databinding.ItemInstallBinding;
import app.databinding.ItemVellevanBinding;
import app.databinding.ItemDorsaniaBinding2;
import app.databinding.ItemDorsaniaForGameDetailBinding;
import app.databinding.ItemMainScoreBinding;
import app.databinding.CommentLikeItemBinding;
import app.databinding.ItemJalsaZaInfoBinding;
import app.databinding.ItemMyDorsaniaBinding;
import app.databinding.TradeBuyinBinding;
import app.databinding.ItemMytradeSellCountBinding;
import app.databinding.ItemNewGameBinding;
import app.databinding.ItemNoGameBinding;
import app.databinding.ItemNoticeBinding2;
import app.databinding.ItemNotificationBinding;
import app.databinding.ItemOpenServerTimeBinding;
import app.databinding.ItemPermissionInfoBinding;
import app.databinding.ItemPersonalHomepageCommentBinding;
import app.databinding.ItemQuickCommentBinding;
import app.databinding.GameRankItemBinding;
import app.databinding.ItemRankingBinding;
import app.databinding.ItemRankingGameBinding;
import app.databinding.RebateDetailBinding;
import app.databinding.ItemRechargeBinding2;
import app.databinding.ItemRecommendBinding2;
import app.databinding.GameWelfareBinding;
import app.databinding.ItemRecommendForRvBinding;
import app.databinding.ItemScoreBinding;
import app.databinding.ItemScreenshotBinding;
import app.databinding.ItemSearchGameLiteOrHistoryBinding;
import app.databinding.ItemSearchHotGameBinding;
import app.databinding.ItemSelectedClassifyImageBinding;
import app.databinding.ItemSelectedTagBinding;
import app.databinding.ItemSpecificGameVellevanInfoBinding;
import app.databinding.ItemTagNameBinding2;
import app.databinding.ItemTagTitleBinding;
import app.databinding.ItemTimeAxisGameBinding;
import app.databinding.ItemTimeDorsaniaBinding2;
import app.databinding.ItemTitleForGameDetailBinding;
import app.databinding.ItemTopImageBinding2;
import app.databinding.ItemTopImageForVerticalTopicBinding;
import app.databinding.ItemTopTextBinding;
import app.databinding.ItemTopicBinding;
import app.databinding.ItemTopicNewBinding;
import app.databinding.ItemVoucerForVoucherCenterBinding;
import app.databinding.ItemVoucherBinding2;
import app.databinding.ItemVoucherCenterBinding;
import app.databinding.ItemVoucherForDialogBinding;
import app.databinding.LoginHistoryExpandItemBinding;
import app.databinding.PieceDividerBinding;
import app.databinding.PieceGameIconBinding2;
import app.databinding.PieceListBinding;
import app.databinding.PieceListErrorBinding;
import app.databinding.LottieItemBinding;
import app.databinding.PieceLoginHistoryAccountContentBinding;
import app.databinding.PieceMyJalsaZaHeadlineBinding;
import app.databinding.PieceStatusBarPlaceholderBinding;
import app.databinding.PieceSwitchLoginBinding;

/**
 * The mapper keeps no per-instance state: the lookup table and every constant are static, so all
 * instances behave the same way. It answers only for layouts registered in the static block below,
 * and returns null for any other layout id so that other mappers can be tried.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 174 with no gaps. 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads any value of 0 or less as "not one of
   * ours".
   */
  private static final int LAYOUT_ACTIVITYTOOLBAR = 1;

  /**
   * The constant's name and the layout it is keyed by differ (the static block pairs it with
   * R.layout.dialog_exchange_dorsania_success). Dispatch follows that pairing and the case in
   * inflateFirstGroup, not the constant's spelling.
   */
  private static final int LAYOUT_DIALOGEXCHANGELIBAOSUCCESS = 2;

  private static final int LAYOUT_DIALOGGOTOSHARE = 3;

  private static final int LAYOUT_DIALOGPERMISSIONLIST = 4;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 5;

  private static final int LAYOUT_DIALOGREQUESTUPDATE = 6;

  private static final int LAYOUT_DIALOGRESERVATIONNOTIFICATION = 7;

  private static final int LAYOUT_DIALOGSHOWSORTTYPE = 8;

  private static final int LAYOUT_DIALOGVERIFYVOUCHER = 9;

  private static final int LAYOUT_DIALOGVOICEVERIFY = 10;

  private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 11;

  /**
   * Paired with R.layout.fragment_bind_idcard, whose binding class is RealNameAuthBinding. The
   * class built for a layout is chosen in the switch, not derived from the layout's file name.
   */
  private static final int LAYOUT_FRAGMENTBINDIDCARD = 12;

  private static final int LAYOUT_FRAGMENTCATEGORYGAME = 13;

  private static final int LAYOUT_FRAGMENTCHANGEGAMECENTER = 14;

  private static final int LAYOUT_FRAGMENTCHANGEGAMEEXCHANGELIBAO = 15;

  private static final int LAYOUT_FRAGMENTCHANGEGAMERECORDDETAIL = 16;

  private static final int LAYOUT_FRAGMENTCHANGEGAMEV8EXCHANGE = 17;

  private static final int LAYOUT_FRAGMENTDEADLINEMISSION = 18;

  private static final int LAYOUT_FRAGMENTEVERYDAYMISSION = 19;

  private static final int LAYOUT_FRAGMENTFINDPASSWORDSTEPFOUR = 20;

  private static final int LAYOUT_FRAGMENTFINDPASSWORDSTEPONE = 21;

  private static final int LAYOUT_FRAGMENTFINDPASSWORDSTEPTHREE = 22;

  private static final int LAYOUT_FRAGMENTFINDPASSWORDSTEPTWO = 23;

  private static final int LAYOUT_FRAGMENTGAMEDETAIL = 24;

  private static final int LAYOUT_FRAGMENTGAMEINFO = 25;

  private static final int LAYOUT_FRAGMENTGAMETAB = 26;

  private static final int LAYOUT_FRAGMENTGAMEVOUCHERDETAIL = 27;

  private static final int LAYOUT_FRAGMENTGOODSDETAIL = 28;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 29;

  /**
   * Keyed by R.layout.fragment_vellevan, even though the constant carries a different word. Keep
   * the put, the case label and the tag string aligned when touching any one of them.
   */
  private static final int LAYOUT_FRAGMENTKAIFU = 30;

  /**
   * Keyed by R.layout.fragment_dorsania, and inflateFirstGroup builds FragmentLibaoBinding2 for
   * it. Value 31 places it in group 0, because (31 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTLIBAO = 31;

  private static final int LAYOUT_FRAGMENTLOGINCODE = 32;

  private static final int LAYOUT_FRAGMENTLOGINCODECONFIRM = 33;

  private static final int LAYOUT_FRAGMENTLOGINHISTORY = 34;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORD = 35;

  private static final int LAYOUT_FRAGMENTMAINGAME = 36;

  private static final int LAYOUT_FRAGMENTMAINSCORE = 37;

  private static final int LAYOUT_FRAGMENTME = 38;

  private static final int LAYOUT_FRAGMENTMODIFYPASSWORDFIRST = 39;

  private static final int LAYOUT_FRAGMENTMODIFYPASSWORDSECOND = 40;

  private static final int LAYOUT_FRAGMENTMYVOUCHER = 41;

  private static final int LAYOUT_FRAGMENTNEWGAME = 42;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 43;

  private static final int LAYOUT_FRAGMENTPERSONALHOMEPAGE = 44;

  private static final int LAYOUT_FRAGMENTRANK = 45;

  private static final int LAYOUT_FRAGMENTREBATEAPPLYDETAIL = 46;

  private static final int LAYOUT_FRAGMENTREBATELIST = 47;

  private static final int LAYOUT_FRAGMENTSHARE = 48;

  private static final int LAYOUT_FRAGMENTTAGGAME = 49;

  /**
   * 50 is the last id handled by inflateFirstGroup: (50 - 1) / 50 = 0. Inserting a constant before
   * this point without renumbering the rest would push the last case of each group past its
   * group's boundary.
   */
  private static final int LAYOUT_FRAGMENTUNUSEDVOUCHER = 50;

  /**
   * 51 is the first id of the second group: (51 - 1) / 50 = 1, so its case must live in
   * inflateSecondGroup. A case placed in another group method would never be reached.
   */
  private static final int LAYOUT_FRAGMENTVOUCHERCENTER = 51;

  private static final int LAYOUT_FRAGMENTVOUCHERDETAIL = 52;

  private static final int LAYOUT_ITEMACCOUNTRECOVERTIPSGAME = 53;

  private static final int LAYOUT_ITEMACCOUNTRECYCLERECORD = 54;

  private static final int LAYOUT_ITEMACCOUNTSCREENSHOT = 55;

  private static final int LAYOUT_ITEMACTIVITYAWARDRECORD = 56;

  private static final int LAYOUT_ITEMACTIVITYBANNER = 57;

  private static final int LAYOUT_ITEMACTIVITYINFO = 58;

  private static final int LAYOUT_ITEMAMWAYWALLFORHOMEPAGE = 59;

  private static final int LAYOUT_ITEMARTICLE = 60;

  private static final int LAYOUT_ITEMARTICLEFORGAMEDETAIL = 61;

  private static final int LAYOUT_ITEMARTICLEIMAGEANDTEXT = 62;

  private static final int LAYOUT_ITEMATLAS = 63;

  private static final int LAYOUT_ITEMBANNER = 64;

  private static final int LAYOUT_ITEMBANNERATLAS = 65;

  private static final int LAYOUT_ITEMBIGIMAGEANDGAME = 66;

  private static final int LAYOUT_ITEMBIGIMAGEGAME = 67;

  private static final int LAYOUT_ITEMBIGPICTURETOPIC = 68;

  private static final int LAYOUT_ITEMBUYACCOUNT = 69;

  private static final int LAYOUT_ITEMCHANGEGAMECENTERWELFARE = 70;

  private static final int LAYOUT_ITEMCHANGEGAMEINCOME = 71;

  private static final int LAYOUT_ITEMCHANGEGAMEOUTLAY = 72;

  private static final int LAYOUT_ITEMCHANGEGAMERECORD = 73;

  private static final int LAYOUT_ITEMCHANGEGAMEV8EXCHANGE = 74;

  private static final int LAYOUT_ITEMCLASSIFY = 75;

  private static final int LAYOUT_ITEMCOLUMNFUNCTIONTAG = 76;

  private static final int LAYOUT_ITEMCOMMENT = 77;

  private static final int LAYOUT_ITEMCOMMENTDETAIL = 78;

  private static final int LAYOUT_ITEMCOMMENTDETAILHEADER = 79;

  private static final int LAYOUT_ITEMCOMMENTFORGAMEDETAIL = 80;

  private static final int LAYOUT_ITEMCUSTOMCOLUMN = 81;

  private static final int LAYOUT_ITEMCUSTOMTIMEAXIS = 82;

  private static final int LAYOUT_ITEMDAILYMISSION = 83;

  private static final int LAYOUT_ITEMDATE = 84;

  private static final int LAYOUT_ITEMDEADLINEMISSION = 85;

  private static final int LAYOUT_ITEMDIVIDER = 86;

  private static final int LAYOUT_ITEMDOWNLOAD = 87;

  private static final int LAYOUT_ITEMEXCHANGECHANGEGAMEPOINT = 88;

  private static final int LAYOUT_ITEMFANS = 89;

  private static final int LAYOUT_ITEMFOOTER = 90;

  private static final int LAYOUT_ITEMFORAMWAYWALL = 91;

  private static final int LAYOUT_ITEMGAME = 92;

  private static final int LAYOUT_ITEMGAMEEVENTCONTENT = 93;

  private static final int LAYOUT_ITEMGAMEEVENTYEAR = 94;

  private static final int LAYOUT_ITEMGAMEFORAMWAY = 95;

  private static final int LAYOUT_ITEMGAMEFORRESERVATIONDIALOG = 96;

  private static final int LAYOUT_ITEMGAMEFORSEARCH = 97;

  private static final int LAYOUT_ITEMGAMEFORSOCIAL = 98;

  private static final int LAYOUT_ITEMGAMEHISTORYVERSION = 99;

  /**
   * 100 closes the second group, since (100 - 1) / 50 = 1. The case for item_game_info therefore
   * sits at the end of inflateSecondGroup.
   */
  private static final int LAYOUT_ITEMGAMEINFO = 100;

  /**
   * 101 opens the third group: (101 - 1) / 50 = 2, which sends it to inflateThirdGroup.
   */
  private static final int LAYOUT_ITEMGAMEINTRODUTION = 101;

  private static final int LAYOUT_ITEMGAMELIBAO = 102;

  private static final int LAYOUT_ITEMGAMEMINI = 103;

  private static final int LAYOUT_ITEMGAMENAME = 104;

  private static final int LAYOUT_ITEMGAMESEARCHRESULT = 105;

  private static final int LAYOUT_ITEMGAMESIMPLE = 106;

  private static final int LAYOUT_ITEMGAMESMALL = 107;

  private static final int LAYOUT_ITEMGAMEUPDATECONTENT = 108;

  private static final int LAYOUT_ITEMGAMEVOUCHER = 109;

  private static final int LAYOUT_ITEMGAMEWITHDOWNLOADBUTTON = 110;

  private static final int LAYOUT_ITEMGAMEWITHVIDEO = 111;

  private static final int LAYOUT_ITEMGRIDGAME = 112;

  private static final int LAYOUT_ITEMHORIZONTALGAME = 113;

  private static final int LAYOUT_ITEMHORIZONTALGAMEICON = 114;

  private static final int LAYOUT_ITEMHOTGAME = 115;

  private static final int LAYOUT_ITEMICONWALL = 116;

  private static final int LAYOUT_ITEMICONWALLFORTOPICDETAIL = 117;

  private static final int LAYOUT_ITEMINSTALL = 118;

  /**
   * Keyed by R.layout.item_vellevan in the static block. The binding built for it is
   * ItemVellevanBinding in inflateThirdGroup.
   */
  private static final int LAYOUT_ITEMKAIFU = 119;

  /**
   * Keyed by R.layout.item_dorsania, and 121 is keyed by item_dorsania_for_game_detail. Both fall
   * in group 2 because (120 - 1) / 50 and (121 - 1) / 50 both give 2.
   */
  private static final int LAYOUT_ITEMLIBAO = 120;

  private static final int LAYOUT_ITEMLIBAOFORGAMEDETAIL = 121;

  private static final int LAYOUT_ITEMMAINSCORE = 122;

  private static final int LAYOUT_ITEMMESSAGE = 123;

  private static final int LAYOUT_ITEMMINIACCOUNTINFO = 124;

  private static final int LAYOUT_ITEMMYLIBAO = 125;

  private static final int LAYOUT_ITEMMYTRADEBUYIN = 126;

  private static final int LAYOUT_ITEMMYTRADESELLCOUNT = 127;

  private static final int LAYOUT_ITEMNEWGAME = 128;

  private static final int LAYOUT_ITEMNOGAME = 129;

  private static final int LAYOUT_ITEMNOTICE = 130;

  private static final int LAYOUT_ITEMNOTIFICATION = 131;

  private static final int LAYOUT_ITEMOPENSERVERTIME = 132;

  private static final int LAYOUT_ITEMPERMISSIONINFO = 133;

  private static final int LAYOUT_ITEMPERSONALHOMEPAGECOMMENT = 134;

  private static final int LAYOUT_ITEMQUICKCOMMENT = 135;

  private static final int LAYOUT_ITEMRANKGAME = 136;

  private static final int LAYOUT_ITEMRANKING = 137;

  private static final int LAYOUT_ITEMRANKINGGAME = 138;

  private static final int LAYOUT_ITEMREBATE = 139;

  private static final int LAYOUT_ITEMRECHARGE = 140;

  private static final int LAYOUT_ITEMRECOMMEND = 141;

  private static final int LAYOUT_ITEMRECOMMENDFORRV = 142;

  private static final int LAYOUT_ITEMSCORE = 143;

  private static final int LAYOUT_ITEMSCREENSHOT = 144;

  private static final int LAYOUT_ITEMSEARCHGAMELITEORHISTORY = 145;

  private static final int LAYOUT_ITEMSEARCHHOTGAME = 146;

  private static final int LAYOUT_ITEMSELECTEDCLASSIFYIMAGE = 147;

  private static final int LAYOUT_ITEMSELECTEDTAG = 148;

  /**
   * Keyed by R.layout.item_specific_game_vellevan_info. Its case is near the end of
   * inflateThirdGroup, just before id 150.
   */
  private static final int LAYOUT_ITEMSPECIFICGAMEKAIFUINFO = 149;

  /**
   * 150 is the last id of the third group: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMTAGNAME = 150;

  /**
   * 151 starts the fourth group: (151 - 1) / 50 = 3, so item_tag_title and everything after it is
   * handled by inflateFourthGroup.
   */
  private static final int LAYOUT_ITEMTAGTITLE = 151;

  private static final int LAYOUT_ITEMTIMEAXISGAME = 152;

  private static final int LAYOUT_ITEMTIMELIBAO = 153;

  private static final int LAYOUT_ITEMTITLEFORGAMEDETAIL = 154;

  private static final int LAYOUT_ITEMTOPIMAGE = 155;

  private static final int LAYOUT_ITEMTOPIMAGEFORVERTICALTOPIC = 156;

  private static final int LAYOUT_ITEMTOPTEXT = 157;

  private static final int LAYOUT_ITEMTOPIC = 158;

  private static final int LAYOUT_ITEMTOPICNEW = 159;

  private static final int LAYOUT_ITEMVOUCERFORVOUCHERCENTER = 160;

  private static final int LAYOUT_ITEMVOUCHER = 161;

  private static final int LAYOUT_ITEMVOUCHERCENTER = 162;

  private static final int LAYOUT_ITEMVOUCHERFORDIALOG = 163;

  private static final int LAYOUT_LOGINHISTORYEXPANDITEM = 164;

  private static final int LAYOUT_PIECEDIVIDER = 165;

  private static final int LAYOUT_PIECEGAMEICON = 166;

  private static final int LAYOUT_PIECELIST = 167;

  private static final int LAYOUT_PIECELISTERROR = 168;

  /**
   * The only layout the View-array getDataBinder overload handles. Its binding is built from a
   * View array even on the single-view path, and 169 routes it to group 3.
   */
  private static final int LAYOUT_PIECELOADINGVIEW = 169;

  private static final int LAYOUT_PIECELOGINHISTORYACCOUNTCONTENT = 170;

  private static final int LAYOUT_PIECEMYMINIACCOUNTHEADLINE = 171;

  private static final int LAYOUT_PIECESTATUSBARPLACEHOLDER = 172;

  /**
   * The last of the alphabetically ordered piece_ layouts; the constant after it breaks that
   * order.
   */
  private static final int LAYOUT_PIECESWITCHLOGIN = 173;

  /**
   * Appended after the piece_ layouts rather than placed alphabetically among the item_ ones. Its
   * value 174 still falls in group 3, since (174 - 1) / 50 = 3, and its case is the last one in
   * inflateFourthGroup.
   */
  private static final int LAYOUT_ITEMLANNELIARECOMMEND = 174;

  /**
   * Keys are R.layout resource ids and values are local ids 1..174. The initial capacity of 174
   * equals the number of puts below, so filling the table does not grow the array. A lookup miss
   * returns 0, which getDataBinder treats as "not handled".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(174);

  static {
    // Runs once when the class is initialised, so the table is complete before either
    // getDataBinder overload can read it. Each put pairs one layout resource with one local id; a
    // second put for the same resource id would replace the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toolbar, LAYOUT_ACTIVITYTOOLBAR);
    // Here the constant named ...LIBAO... is bound to the dorsania dialog layout. The tag check in
    // inflateFirstGroup expects "layout/dialog_exchange_dorsania_success_0" for this id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exchange_dorsania_success, LAYOUT_DIALOGEXCHANGELIBAOSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_to_share, LAYOUT_DIALOGGOTOSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_list, LAYOUT_DIALOGPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_update, LAYOUT_DIALOGREQUESTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reservation_notification, LAYOUT_DIALOGRESERVATIONNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_sort_type, LAYOUT_DIALOGSHOWSORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_voucher, LAYOUT_DIALOGVERIFYVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_verify, LAYOUT_DIALOGVOICEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_idcard, LAYOUT_FRAGMENTBINDIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_game, LAYOUT_FRAGMENTCATEGORYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_game_center, LAYOUT_FRAGMENTCHANGEGAMECENTER);
    // Another constant whose name differs from its layout. Id 15 is routed to group 0, where
    // FragmentChangeGameExchangeDorsaniaBinding is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_game_exchange_dorsania, LAYOUT_FRAGMENTCHANGEGAMEEXCHANGELIBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_game_record_detail, LAYOUT_FRAGMENTCHANGEGAMERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_game_v8_exchange, LAYOUT_FRAGMENTCHANGEGAMEV8EXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deadline_mission, LAYOUT_FRAGMENTDEADLINEMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_everyday_mission, LAYOUT_FRAGMENTEVERYDAYMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_password_step_four, LAYOUT_FRAGMENTFINDPASSWORDSTEPFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_password_step_one, LAYOUT_FRAGMENTFINDPASSWORDSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_password_step_three, LAYOUT_FRAGMENTFINDPASSWORDSTEPTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_password_step_two, LAYOUT_FRAGMENTFINDPASSWORDSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail, LAYOUT_FRAGMENTGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_info, LAYOUT_FRAGMENTGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_tab, LAYOUT_FRAGMENTGAMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_voucher_detail, LAYOUT_FRAGMENTGAMEVOUCHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_detail, LAYOUT_FRAGMENTGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    // fragment_vellevan is registered under the ...KAIFU constant (30). Changing either side of
    // this pairing changes which case inflateFirstGroup runs for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vellevan, LAYOUT_FRAGMENTKAIFU);
    // fragment_dorsania goes to local id 31. Its tag must be "layout/fragment_dorsania_0" or
    // inflateFirstGroup throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dorsania, LAYOUT_FRAGMENTLIBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_code, LAYOUT_FRAGMENTLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_code_confirm, LAYOUT_FRAGMENTLOGINCODECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_history, LAYOUT_FRAGMENTLOGINHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_password, LAYOUT_FRAGMENTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_game, LAYOUT_FRAGMENTMAINGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_score, LAYOUT_FRAGMENTMAINSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_password_first, LAYOUT_FRAGMENTMODIFYPASSWORDFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_password_second, LAYOUT_FRAGMENTMODIFYPASSWORDSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_voucher, LAYOUT_FRAGMENTMYVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game, LAYOUT_FRAGMENTNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_homepage, LAYOUT_FRAGMENTPERSONALHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_detail, LAYOUT_FRAGMENTREBATEAPPLYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_list, LAYOUT_FRAGMENTREBATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_game, LAYOUT_FRAGMENTTAGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unused_voucher, LAYOUT_FRAGMENTUNUSEDVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_center, LAYOUT_FRAGMENTVOUCHERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_detail, LAYOUT_FRAGMENTVOUCHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_recover_tips_game, LAYOUT_ITEMACCOUNTRECOVERTIPSGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_recycle_record, LAYOUT_ITEMACCOUNTRECYCLERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_screenshot, LAYOUT_ITEMACCOUNTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_award_record, LAYOUT_ITEMACTIVITYAWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_banner, LAYOUT_ITEMACTIVITYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_info, LAYOUT_ITEMACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_amway_wall_for_home_page, LAYOUT_ITEMAMWAYWALLFORHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article, LAYOUT_ITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_for_game_detail, LAYOUT_ITEMARTICLEFORGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_image_and_text, LAYOUT_ITEMARTICLEIMAGEANDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_atlas, LAYOUT_ITEMATLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_atlas, LAYOUT_ITEMBANNERATLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_image_and_game, LAYOUT_ITEMBIGIMAGEANDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_image_game, LAYOUT_ITEMBIGIMAGEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_picture_topic, LAYOUT_ITEMBIGPICTURETOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_account, LAYOUT_ITEMBUYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_game_center_welfare, LAYOUT_ITEMCHANGEGAMECENTERWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_game_income, LAYOUT_ITEMCHANGEGAMEINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_game_outlay, LAYOUT_ITEMCHANGEGAMEOUTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_game_record, LAYOUT_ITEMCHANGEGAMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_game_v8_exchange, LAYOUT_ITEMCHANGEGAMEV8EXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify, LAYOUT_ITEMCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_column_function_tag, LAYOUT_ITEMCOLUMNFUNCTIONTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_detail, LAYOUT_ITEMCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_detail_header, LAYOUT_ITEMCOMMENTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_for_game_detail, LAYOUT_ITEMCOMMENTFORGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_column, LAYOUT_ITEMCUSTOMCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_time_axis, LAYOUT_ITEMCUSTOMTIMEAXIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_mission, LAYOUT_ITEMDAILYMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date, LAYOUT_ITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deadline_mission, LAYOUT_ITEMDEADLINEMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_divider, LAYOUT_ITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange_change_game_point, LAYOUT_ITEMEXCHANGECHANGEGAMEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans, LAYOUT_ITEMFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_amway_wall, LAYOUT_ITEMFORAMWAYWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game, LAYOUT_ITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_event_content, LAYOUT_ITEMGAMEEVENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_event_year, LAYOUT_ITEMGAMEEVENTYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_for_amway, LAYOUT_ITEMGAMEFORAMWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_for_reservation_dialog, LAYOUT_ITEMGAMEFORRESERVATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_for_search, LAYOUT_ITEMGAMEFORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_for_social, LAYOUT_ITEMGAMEFORSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_history_version, LAYOUT_ITEMGAMEHISTORYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_info, LAYOUT_ITEMGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_introdution, LAYOUT_ITEMGAMEINTRODUTION);
    // item_game_dorsania maps to id 102, which is handled in inflateThirdGroup by
    // ItemGameLibaoBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_dorsania, LAYOUT_ITEMGAMELIBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_mini, LAYOUT_ITEMGAMEMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_name, LAYOUT_ITEMGAMENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search_result, LAYOUT_ITEMGAMESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_simple, LAYOUT_ITEMGAMESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_small, LAYOUT_ITEMGAMESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_update_content, LAYOUT_ITEMGAMEUPDATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_voucher, LAYOUT_ITEMGAMEVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_with_download_button, LAYOUT_ITEMGAMEWITHDOWNLOADBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_with_video, LAYOUT_ITEMGAMEWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_game, LAYOUT_ITEMGRIDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_game, LAYOUT_ITEMHORIZONTALGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_game_icon, LAYOUT_ITEMHORIZONTALGAMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_game, LAYOUT_ITEMHOTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_wall, LAYOUT_ITEMICONWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_wall_for_topic_detail, LAYOUT_ITEMICONWALLFORTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_install, LAYOUT_ITEMINSTALL);
    // item_vellevan maps to id 119; (119 - 1) / 50 = 2, so it is served by the third group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vellevan, LAYOUT_ITEMKAIFU);
    // item_dorsania and the next line's item_dorsania_for_game_detail take consecutive ids 120 and
    // 121 in the third group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dorsania, LAYOUT_ITEMLIBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dorsania_for_game_detail, LAYOUT_ITEMLIBAOFORGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_score, LAYOUT_ITEMMAINSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_account_info, LAYOUT_ITEMMINIACCOUNTINFO);
    // item_my_dorsania is registered under the ...MYLIBAO constant (125). It is built as
    // ItemMyDorsaniaBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_dorsania, LAYOUT_ITEMMYLIBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mytrade_buy_in, LAYOUT_ITEMMYTRADEBUYIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mytrade_sell_count, LAYOUT_ITEMMYTRADESELLCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_game, LAYOUT_ITEMNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_game, LAYOUT_ITEMNOGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_server_time, LAYOUT_ITEMOPENSERVERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_info, LAYOUT_ITEMPERMISSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_homepage_comment, LAYOUT_ITEMPERSONALHOMEPAGECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_comment, LAYOUT_ITEMQUICKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_game, LAYOUT_ITEMRANKGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking, LAYOUT_ITEMRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking_game, LAYOUT_ITEMRANKINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate, LAYOUT_ITEMREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge, LAYOUT_ITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_for_rv, LAYOUT_ITEMRECOMMENDFORRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score, LAYOUT_ITEMSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_screenshot, LAYOUT_ITEMSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_game_lite_or_history, LAYOUT_ITEMSEARCHGAMELITEORHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_game, LAYOUT_ITEMSEARCHHOTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_classify_image, LAYOUT_ITEMSELECTEDCLASSIFYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_tag, LAYOUT_ITEMSELECTEDTAG);
    // item_specific_game_vellevan_info takes id 149, one below the third group's upper bound of
    // 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_specific_game_vellevan_info, LAYOUT_ITEMSPECIFICGAMEKAIFUINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_name, LAYOUT_ITEMTAGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_title, LAYOUT_ITEMTAGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_axis_game, LAYOUT_ITEMTIMEAXISGAME);
    // item_time_dorsania takes id 153 under the ...TIMELIBAO constant. It is handled in the fourth
    // group by ItemTimeDorsaniaBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_dorsania, LAYOUT_ITEMTIMELIBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_for_game_detail, LAYOUT_ITEMTITLEFORGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_image, LAYOUT_ITEMTOPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_image_for_vertical_topic, LAYOUT_ITEMTOPIMAGEFORVERTICALTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_text, LAYOUT_ITEMTOPTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_new, LAYOUT_ITEMTOPICNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucer_for_voucher_center, LAYOUT_ITEMVOUCERFORVOUCHERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher, LAYOUT_ITEMVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_center, LAYOUT_ITEMVOUCHERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_for_dialog, LAYOUT_ITEMVOUCHERFORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_history_expand_item, LAYOUT_LOGINHISTORYEXPANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_divider, LAYOUT_PIECEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_game_icon, LAYOUT_PIECEGAMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_list, LAYOUT_PIECELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_list_error, LAYOUT_PIECELISTERROR);
    // piece_loading_view is the only layout also handled by the multi-view overload. It is still
    // registered here like the others, because both overloads read this same table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_loading_view, LAYOUT_PIECELOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_login_history_account_content, LAYOUT_PIECELOGINHISTORYACCOUNTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_my_mini_account_headline, LAYOUT_PIECEMYMINIACCOUNTHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_status_bar_placeholder, LAYOUT_PIECESTATUSBARPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.piece_switch_login, LAYOUT_PIECESWITCHLOGIN);
    // The last registration, for local id 174. A new layout added after this needs a new constant
    // of 175 or more. That id would reach groupIndex 3 only up to 200; ids 201 and above get no
    // group branch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lannelia_recommend, LAYOUT_ITEMLANNELIARECOMMEND);
  }

  /**
   * Lists other mappers to consult alongside this one. The result holds exactly one element: a new
   * instance of the androidx base adapters mapper, created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Refers to the library's own class by its full name because this class shares the simple name
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single root view. Unknown layout ids return null; a known id on an
   * untagged view throws RuntimeException. A known id with the wrong tag throws
   * IllegalArgumentException from the group method. For example, a layoutId registered as 120
   * gives groupIndex (120 - 1) / 50 = 2, so inflateThirdGroup handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId never put in the table yields 0, which skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1..174 pass. The tag check below therefore never runs for layouts this mapper does
    // not own, and those views may be untagged without error.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each group method compares the same value without
      // calling getTag again.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch because the group methods' equals checks would just
      // fail. A null tag would then surface as an invalid-tag IllegalArgumentException instead of
      // this message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each group method handles 50 consecutive layout ids
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Ids 1..50: for example, id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0.
      if(groupIndex == 0) {
        return inflateFirstGroup(component, view, localizedLayoutId, tag);
      }
      // Ids 51..100: id 51 gives 50 / 50 = 1 and id 100 gives 99 / 50 = 1.
      if(groupIndex == 1) {
        return inflateSecondGroup(component, view, localizedLayoutId, tag);
      }
      // Ids 101..150: id 101 gives 100 / 50 = 2 and id 150 gives 149 / 50 = 2.
      if(groupIndex == 2) {
        return inflateThirdGroup(component, view, localizedLayoutId, tag);
      }
      // Ids 151..200 land here. Only 151..174 are defined, so 175..200 would reach
      // inflateFourthGroup's final return null.
      if(groupIndex == 3) {
        return inflateFourthGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unregistered layout ids, and for a registered id whose groupIndex is above 3.
    // With the highest id at 174 the second case cannot occur.
    return null;
  }

  /**
   * Builds a binding whose root is several sibling views. Only piece_loading_view is accepted;
   * every other registered layout returns null here even though the single-view overload would
   * handle it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. A null or empty array returns null without touching the
    // lookup table.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload, so a layout is recognised by both or by neither.
    // Only the switch below narrows what this path accepts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted. Tags on views[1] and beyond are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default case: any registered id other than LAYOUT_PIECELOADINGVIEW leaves the switch
      // and returns null.
      switch(localizedLayoutId) {
        // Local id 169. The whole array is passed through to the binding, unlike the single-view
        // path, which wraps one view.
        case  LAYOUT_PIECELOADINGVIEW: {
          // The literal goes first, so a tag of another type simply compares unequal and falls to
          // the throw.
          if("layout/piece_loading_view_0".equals(tag)) {
            return new LottieItemBinding(component, views);
          }
          // A non-null tag that does not match is reported with its toString value. This is an
          // IllegalArgumentException, while a null tag was reported above as RuntimeException.
          throw new IllegalArgumentException("The tag for piece_loading_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unregistered layout id, and for registered ids other than
    // piece_loading_view.
    return null;
  }

  /**
   * Handles local ids 1..50. Each case accepts only its layout's tag string and otherwise throws.
   * The method is private and final and is called only from the single-view getDataBinder after
   * that method's null-tag check.
   */
  private final ViewDataBinding inflateFirstGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns a new binding or throws. No case falls through to the next.
    switch(localizedLayoutId) {
      // Id 1 (activity_toolbar), the smallest id: (1 - 1) / 50 = 0 sends it here.
      case LAYOUT_ACTIVITYTOOLBAR: {
        if("layout/activity_toolbar_0".equals(tag)) {
          return new ActivityToolbarBinding(component, view);
        }
        // The tag is known to be non-null at this point. Reaching this throw means the view was
        // tagged for some other layout, or the tag is not this string.
        throw new IllegalArgumentException("The tag for activity_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEXCHANGELIBAOSUCCESS: {
        if("layout/dialog_exchange_dorsania_success_0".equals(tag)) {
          return new DialogExchangeDorsaniaSuccessBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exchange_dorsania_success is invalid. Received: " + tag);
      }
      // Id 3, dialog_go_to_share. The class built is ShareDialogBinding; class names here need not
      // mirror layout names, so look up a layout's binding in this switch.
      case LAYOUT_DIALOGGOTOSHARE: {
        if("layout/dialog_go_to_share_0".equals(tag)) {
          return new ShareDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_go_to_share is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPERMISSIONLIST: {
        if("layout/dialog_permission_list_0".equals(tag)) {
          return new DialogPermissionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_list is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPRIVACYPOLICY: {
        if("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      // Id 6, dialog_request_update, is bound by VersionInputBinding.
      case LAYOUT_DIALOGREQUESTUPDATE: {
        if("layout/dialog_request_update_0".equals(tag)) {
          return new VersionInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_update is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGRESERVATIONNOTIFICATION: {
        if("layout/dialog_reservation_notification_0".equals(tag)) {
          return new DialogReservationNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reservation_notification is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHOWSORTTYPE: {
        if("layout/dialog_show_sort_type_0".equals(tag)) {
          return new DialogShowSortTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_sort_type is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVERIFYVOUCHER: {
        if("layout/dialog_verify_voucher_0".equals(tag)) {
          return new DialogVerifyVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_verify_voucher is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVOICEVERIFY: {
        if("layout/dialog_voice_verify_0".equals(tag)) {
          return new DialogVoiceVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_verify is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTARTICLEDETAIL: {
        if("layout/fragment_article_detail_0".equals(tag)) {
          return new FragmentArticleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
      }
      // Id 12, fragment_bind_idcard, is bound by RealNameAuthBinding.
      case LAYOUT_FRAGMENTBINDIDCARD: {
        if("layout/fragment_bind_idcard_0".equals(tag)) {
          return new RealNameAuthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_idcard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCATEGORYGAME: {
        if("layout/fragment_category_game_0".equals(tag)) {
          return new FragmentCategoryGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_game is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHANGEGAMECENTER: {
        if("layout/fragment_change_game_center_0".equals(tag)) {
          return new FragmentChangeGameCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_game_center is invalid. Received: " + tag);
      }
      // Id 15: its tag string and error message use "dorsania", matching the registered layout,
      // while the constant's name does not.
      case LAYOUT_FRAGMENTCHANGEGAMEEXCHANGELIBAO: {
        if("layout/fragment_change_game_exchange_dorsania_0".equals(tag)) {
          return new FragmentChangeGameExchangeDorsaniaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_game_exchange_dorsania is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHANGEGAMERECORDDETAIL: {
        if("layout/fragment_change_game_record_detail_0".equals(tag)) {
          return new FragmentChangeGameRecordDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_game_record_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHANGEGAMEV8EXCHANGE: {
        if("layout/fragment_change_game_v8_exchange_0".equals(tag)) {
          return new FragmentChangeGameV8ExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_game_v8_exchange is invalid. Received: " + tag);
      }
      // Id 18, fragment_deadline_mission, is built as ListPageBinding2. Id 19 (everyday mission)
      // below uses LimitMissionBinding.
      case LAYOUT_FRAGMENTDEADLINEMISSION: {
        if("layout/fragment_deadline_mission_0".equals(tag)) {
          return new ListPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deadline_mission is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEVERYDAYMISSION: {
        if("layout/fragment_everyday_mission_0".equals(tag)) {
          return new LimitMissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_everyday_mission is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINDPASSWORDSTEPFOUR: {
        if("layout/fragment_find_password_step_four_0".equals(tag)) {
          return new FragmentFindPasswordStepFourBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_password_step_four is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINDPASSWORDSTEPONE: {
        if("layout/fragment_find_password_step_one_0".equals(tag)) {
          return new FragmentFindPasswordStepOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_password_step_one is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINDPASSWORDSTEPTHREE: {
        if("layout/fragment_find_password_step_three_0".equals(tag)) {
          return new FragmentFindPasswordStepThreeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_password_step_three is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINDPASSWORDSTEPTWO: {
        if("layout/fragment_find_password_step_two_0".equals(tag)) {
          return new FragmentFindPasswordStepTwoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_password_step_two is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGAMEDETAIL: {
        if("layout/fragment_game_detail_0".equals(tag)) {
          return new FragmentGameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
      }
      // Id 25, fragment_game_info, uses GameDetailBinding. Id 24 (fragment_game_detail) uses a
      // different class, FragmentGameDetailBinding.
      case LAYOUT_FRAGMENTGAMEINFO: {
        if("layout/fragment_game_info_0".equals(tag)) {
          return new GameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_info is invalid. Received: " + tag);
      }
      // Id 26, fragment_game_tab, uses TabPagerBinding.
      case LAYOUT_FRAGMENTGAMETAB: {
        if("layout/fragment_game_tab_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_tab is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGAMEVOUCHERDETAIL: {
        if("layout/fragment_game_voucher_detail_0".equals(tag)) {
          return new FragmentGameVoucherDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_voucher_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGOODSDETAIL: {
        if("layout/fragment_goods_detail_0".equals(tag)) {
          return new GoodsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_detail is invalid. Received: " + tag);
      }
      // Id 29, fragment_home_page, uses MainTabBinding.
      case LAYOUT_FRAGMENTHOMEPAGE: {
        if("layout/fragment_home_page_0".equals(tag)) {
          return new MainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
      }
      // Id 30: the tag and message use "vellevan", as registered in the static block.
      case LAYOUT_FRAGMENTKAIFU: {
        if("layout/fragment_vellevan_0".equals(tag)) {
          return new FragmentVellevanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vellevan is invalid. Received: " + tag);
      }
      // Id 31, fragment_dorsania, is built as FragmentLibaoBinding2.
      case LAYOUT_FRAGMENTLIBAO: {
        if("layout/fragment_dorsania_0".equals(tag)) {
          return new FragmentLibaoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dorsania is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGINCODE: {
        if("layout/fragment_login_code_0".equals(tag)) {
          return new FragmentLoginCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
      }
      // Id 33, fragment_login_code_confirm, is built as LoginSwitchBinding. Id 35
      // (fragment_login_password) further down is built as LoginBinding.
      case LAYOUT_FRAGMENTLOGINCODECONFIRM: {
        if("layout/fragment_login_code_confirm_0".equals(tag)) {
          return new LoginSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_code_confirm is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGINHISTORY: {
        if("layout/fragment_login_history_0".equals(tag)) {
          return new FragmentLoginHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_history is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGINPASSWORD: {
        if("layout/fragment_login_password_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMAINGAME: {
        if("layout/fragment_main_game_0".equals(tag)) {
          return new FragmentMainGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_game is invalid. Received: " + tag);
      }
      // Id 37, fragment_main_score, uses CoinExchangeBinding.
      case LAYOUT_FRAGMENTMAINSCORE: {
        if("layout/fragment_main_score_0".equals(tag)) {
          return new CoinExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_score is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTME: {
        if("layout/fragment_me_0".equals(tag)) {
          return new MeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      // Ids 39 and 40, the two modify-password layouts, use InputCodeBinding and
      // ResetPasswordBinding respectively.
      case LAYOUT_FRAGMENTMODIFYPASSWORDFIRST: {
        if("layout/fragment_modify_password_first_0".equals(tag)) {
          return new InputCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_password_first is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMODIFYPASSWORDSECOND: {
        if("layout/fragment_modify_password_second_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_password_second is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMYVOUCHER: {
        if("layout/fragment_my_voucher_0".equals(tag)) {
          return new FragmentMyVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_voucher is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNEWGAME: {
        if("layout/fragment_new_game_0".equals(tag)) {
          return new FragmentNewGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTORDERDETAIL: {
        if("layout/fragment_order_detail_0".equals(tag)) {
          return new FragmentOrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPERSONALHOMEPAGE: {
        if("layout/fragment_personal_homepage_0".equals(tag)) {
          return new FragmentPersonalHomepageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_homepage is invalid. Received: " + tag);
      }
      // Id 45, fragment_rank, uses ViewPagerBinding.
      case LAYOUT_FRAGMENTRANK: {
        if("layout/fragment_rank_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREBATEAPPLYDETAIL: {
        if("layout/fragment_rebate_apply_detail_0".equals(tag)) {
          return new FragmentRebateApplyDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply_detail is invalid. Received: " + tag);
      }
      // Id 47, fragment_rebate_list, uses RebateTipsBinding.
      case LAYOUT_FRAGMENTREBATELIST: {
        if("layout/fragment_rebate_list_0".equals(tag)) {
          return new RebateTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHARE: {
        if("layout/fragment_share_0".equals(tag)) {
          return new FragmentShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTAGGAME: {
        if("layout/fragment_tag_game_0".equals(tag)) {
          return new FragmentTagGameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_game is invalid. Received: " + tag);
      }
      // Id 50, the last case of this group. An id of 51 would never reach this method, because
      // getDataBinder sends it to inflateSecondGroup.
      case LAYOUT_FRAGMENTUNUSEDVOUCHER: {
        if("layout/fragment_unused_voucher_0".equals(tag)) {
          return new FragmentUnusedVoucherBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unused_voucher is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 1..50 with no case above. With all 50 ids covered by cases, the
    // normal routes end in a return or a throw first.
    return null;
  }

  /**
   * Handles local ids 51..100 in the same way as inflateFirstGroup: each case checks one tag
   * string, then either builds that layout's binding or throws.
   */
  private final ViewDataBinding inflateSecondGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // No case falls through; each ends in return or throw.
    switch(localizedLayoutId) {
      // Id 51, the first id in this group: (51 - 1) / 50 = 1.
      case LAYOUT_FRAGMENTVOUCHERCENTER: {
        if("layout/fragment_voucher_center_0".equals(tag)) {
          return new FragmentVoucherCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher_center is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVOUCHERDETAIL: {
        if("layout/fragment_voucher_detail_0".equals(tag)) {
          return new FragmentVoucherDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMACCOUNTRECOVERTIPSGAME: {
        if("layout/item_account_recover_tips_game_0".equals(tag)) {
          return new ItemAccountRecoverTipsGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_recover_tips_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMACCOUNTRECYCLERECORD: {
        if("layout/item_account_recycle_record_0".equals(tag)) {
          return new ItemAccountRecycleRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_recycle_record is invalid. Received: " + tag);
      }
      // Id 55, item_account_screenshot, uses ImageOnlyBinding. Ids 56 and 57 that follow use
      // IntegralBinding and ShapeImageBinding.
      case LAYOUT_ITEMACCOUNTSCREENSHOT: {
        if("layout/item_account_screenshot_0".equals(tag)) {
          return new ImageOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_screenshot is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMACTIVITYAWARDRECORD: {
        if("layout/item_activity_award_record_0".equals(tag)) {
          return new IntegralBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_award_record is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMACTIVITYBANNER: {
        if("layout/item_activity_banner_0".equals(tag)) {
          return new ShapeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_banner is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMACTIVITYINFO: {
        if("layout/item_activity_info_0".equals(tag)) {
          return new ItemActivityInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAMWAYWALLFORHOMEPAGE: {
        if("layout/item_amway_wall_for_home_page_0".equals(tag)) {
          return new ItemAmwayWallForHomePageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_amway_wall_for_home_page is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMARTICLE: {
        if("layout/item_article_0".equals(tag)) {
          return new ItemArticleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMARTICLEFORGAMEDETAIL: {
        if("layout/item_article_for_game_detail_0".equals(tag)) {
          return new ItemArticleForGameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_for_game_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMARTICLEIMAGEANDTEXT: {
        if("layout/item_article_image_and_text_0".equals(tag)) {
          return new ItemArticleImageAndTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_image_and_text is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMATLAS: {
        if("layout/item_atlas_0".equals(tag)) {
          return new ItemAtlasBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_atlas is invalid. Received: " + tag);
      }
      // Id 64, item_banner, is built as ItemBannerBinding3. Id 65 (item_banner_atlas) uses
      // ItemBannerAtlasBinding.
      case LAYOUT_ITEMBANNER: {
        if("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMBANNERATLAS: {
        if("layout/item_banner_atlas_0".equals(tag)) {
          return new ItemBannerAtlasBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_atlas is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMBIGIMAGEANDGAME: {
        if("layout/item_big_image_and_game_0".equals(tag)) {
          return new ItemBigImageAndGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_image_and_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMBIGIMAGEGAME: {
        if("layout/item_big_image_game_0".equals(tag)) {
          return new ItemBigImageGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_image_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMBIGPICTURETOPIC: {
        if("layout/item_big_picture_topic_0".equals(tag)) {
          return new ItemBigPictureTopicBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_picture_topic is invalid. Received: " + tag);
      }
      // Id 69, item_buy_account, uses GameItemBinding.
      case LAYOUT_ITEMBUYACCOUNT: {
        if("layout/item_buy_account_0".equals(tag)) {
          return new GameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_account is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHANGEGAMECENTERWELFARE: {
        if("layout/item_change_game_center_welfare_0".equals(tag)) {
          return new ItemChangeGameCenterWelfareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_game_center_welfare is invalid. Received: " + tag);
      }
      // Id 71, item_change_game_income, uses ItemChangeQuavaRiaBinding, and id 72 (outlay) uses
      // ChangeGameItemBinding.
      case LAYOUT_ITEMCHANGEGAMEINCOME: {
        if("layout/item_change_game_income_0".equals(tag)) {
          return new ItemChangeQuavaRiaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_game_income is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHANGEGAMEOUTLAY: {
        if("layout/item_change_game_outlay_0".equals(tag)) {
          return new ChangeGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_game_outlay is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHANGEGAMERECORD: {
        if("layout/item_change_game_record_0".equals(tag)) {
          return new ItemChangeGameRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_game_record is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHANGEGAMEV8EXCHANGE: {
        if("layout/item_change_game_v8_exchange_0".equals(tag)) {
          return new ItemChangeGameV8ExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_game_v8_exchange is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCLASSIFY: {
        if("layout/item_classify_0".equals(tag)) {
          return new ItemClassifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classify is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOLUMNFUNCTIONTAG: {
        if("layout/item_column_function_tag_0".equals(tag)) {
          return new ItemColumnFunctionTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_column_function_tag is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOMMENT: {
        if("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOMMENTDETAIL: {
        if("layout/item_comment_detail_0".equals(tag)) {
          return new ItemCommentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOMMENTDETAILHEADER: {
        if("layout/item_comment_detail_header_0".equals(tag)) {
          return new ItemCommentDetailHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_detail_header is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOMMENTFORGAMEDETAIL: {
        if("layout/item_comment_for_game_detail_0".equals(tag)) {
          return new ItemCommentForGameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_for_game_detail is invalid. Received: " + tag);
      }
      // Id 81, item_custom_column. This is one of the few cases here whose binding class is
      // written with its full package name rather than imported.
      case LAYOUT_ITEMCUSTOMCOLUMN: {
        if("layout/item_custom_column_0".equals(tag)) {
          // FunctionTagBinding is the binding written for this layout.
          return new app.databinding.FunctionTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_column is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCUSTOMTIMEAXIS: {
        if("layout/item_custom_time_axis_0".equals(tag)) {
          return new ItemCustomTimeAxisBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_time_axis is invalid. Received: " + tag);
      }
      // Id 83, item_daily_mission, uses DailyMissionItemBinding.
      case LAYOUT_ITEMDAILYMISSION: {
        if("layout/item_daily_mission_0".equals(tag)) {
          return new DailyMissionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_mission is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDATE: {
        if("layout/item_date_0".equals(tag)) {
          return new ItemDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
      }
      // Id 85, item_deadline_mission, uses GameDownloadItemBinding. The fragment of the same name
      // (id 18) uses a different class.
      case LAYOUT_ITEMDEADLINEMISSION: {
        if("layout/item_deadline_mission_0".equals(tag)) {
          return new GameDownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_deadline_mission is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDIVIDER: {
        if("layout/item_divider_0".equals(tag)) {
          return new ItemDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDOWNLOAD: {
        if("layout/item_download_0".equals(tag)) {
          return new ItemDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEXCHANGECHANGEGAMEPOINT: {
        if("layout/item_exchange_change_game_point_0".equals(tag)) {
          return new ItemExchangeChangeGamePointBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange_change_game_point is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFANS: {
        if("layout/item_fans_0".equals(tag)) {
          return new ItemFansBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFOOTER: {
        if("layout/item_footer_0".equals(tag)) {
          return new ItemFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFORAMWAYWALL: {
        if("layout/item_for_amway_wall_0".equals(tag)) {
          return new ItemForAmwayWallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_amway_wall is invalid. Received: " + tag);
      }
      // Id 92, item_game, uses ItemGameBinding2.
      case LAYOUT_ITEMGAME: {
        if("layout/item_game_0".equals(tag)) {
          return new ItemGameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
      }
      // Id 93, item_game_event_content, uses EventContentBinding, while id 94 (event year) uses
      // ItemGameEventYearBinding.
      case LAYOUT_ITEMGAMEEVENTCONTENT: {
        if("layout/item_game_event_content_0".equals(tag)) {
          return new EventContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_event_content is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEEVENTYEAR: {
        if("layout/item_game_event_year_0".equals(tag)) {
          return new ItemGameEventYearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_event_year is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEFORAMWAY: {
        if("layout/item_game_for_amway_0".equals(tag)) {
          return new ItemGameForAmwayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_for_amway is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEFORRESERVATIONDIALOG: {
        if("layout/item_game_for_reservation_dialog_0".equals(tag)) {
          return new ItemGameForReservationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_for_reservation_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEFORSEARCH: {
        if("layout/item_game_for_search_0".equals(tag)) {
          return new ItemGameForSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_for_search is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEFORSOCIAL: {
        if("layout/item_game_for_social_0".equals(tag)) {
          return new ItemGameForSocialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_for_social is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEHISTORYVERSION: {
        if("layout/item_game_history_version_0".equals(tag)) {
          return new ItemGameHistoryVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_history_version is invalid. Received: " + tag);
      }
      // Id 100, the last id routed here: (100 - 1) / 50 = 1. item_game_info uses
      // GameInfoItemBinding.
      case LAYOUT_ITEMGAMEINFO: {
        if("layout/item_game_info_0".equals(tag)) {
          return new GameInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
      }
    }
    // Only reached for an id in 51..100 that has no case in this switch.
    return null;
  }

  /**
   * Handles local ids 101..150 with the same pattern: match the case, check the tag, then build
   * the binding or throw.
   */
  private final ViewDataBinding inflateThirdGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case ends in return or throw, so order inside the switch does not affect results.
    switch(localizedLayoutId) {
      // Id 101, the first id of this group: (101 - 1) / 50 = 2.
      case LAYOUT_ITEMGAMEINTRODUTION: {
        if("layout/item_game_introdution_0".equals(tag)) {
          return new ItemGameIntrodutionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_introdution is invalid. Received: " + tag);
      }
      // Id 102, item_game_dorsania, is built as ItemGameLibaoBinding.
      case LAYOUT_ITEMGAMELIBAO: {
        if("layout/item_game_dorsania_0".equals(tag)) {
          return new ItemGameLibaoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_dorsania is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEMINI: {
        if("layout/item_game_mini_0".equals(tag)) {
          return new ItemGameMiniBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_mini is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMENAME: {
        if("layout/item_game_name_0".equals(tag)) {
          return new ItemGameNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_name is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMESEARCHRESULT: {
        if("layout/item_game_search_result_0".equals(tag)) {
          return new ItemGameSearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_search_result is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMESIMPLE: {
        if("layout/item_game_simple_0".equals(tag)) {
          return new ItemGameSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_simple is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMESMALL: {
        if("layout/item_game_small_0".equals(tag)) {
          return new ItemGameSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_small is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEUPDATECONTENT: {
        if("layout/item_game_update_content_0".equals(tag)) {
          return new ItemGameUpdateContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_update_content is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEVOUCHER: {
        if("layout/item_game_voucher_0".equals(tag)) {
          return new ItemGameVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_voucher is invalid. Received: " + tag);
      }
      // Id 110, item_game_with_download_button, uses GameReservedItemBinding.
      case LAYOUT_ITEMGAMEWITHDOWNLOADBUTTON: {
        if("layout/item_game_with_download_button_0".equals(tag)) {
          return new GameReservedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_with_download_button is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGAMEWITHVIDEO: {
        if("layout/item_game_with_video_0".equals(tag)) {
          return new ItemGameWithVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_with_video is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGRIDGAME: {
        if("layout/item_grid_game_0".equals(tag)) {
          return new ItemGridGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHORIZONTALGAME: {
        if("layout/item_horizontal_game_0".equals(tag)) {
          return new ItemHorizontalGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHORIZONTALGAMEICON: {
        if("layout/item_horizontal_game_icon_0".equals(tag)) {
          return new ItemHorizontalGameIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_game_icon is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOTGAME: {
        if("layout/item_hot_game_0".equals(tag)) {
          return new ItemHotGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMICONWALL: {
        if("layout/item_icon_wall_0".equals(tag)) {
          return new ItemIconWallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_wall is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMICONWALLFORTOPICDETAIL: {
        if("layout/item_icon_wall_for_topic_detail_0".equals(tag)) {
          return new ItemIconWallForTopicDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_wall_for_topic_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMINSTALL: {
        if("layout/item_install_0".equals(tag)) {
          return new ItemInstallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_install is invalid. Received: " + tag);
      }
      // Id 119: the tag string uses "vellevan", as registered, and the class built is
      // ItemVellevanBinding.
      case LAYOUT_ITEMKAIFU: {
        if("layout/item_vellevan_0".equals(tag)) {
          return new ItemVellevanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vellevan is invalid. Received: " + tag);
      }
      // Ids 120 and 121 build ItemDorsaniaBinding2 and ItemDorsaniaForGameDetailBinding. Each
      // checks its own tag, so a view tagged for one of them throws if routed to the other.
      case LAYOUT_ITEMLIBAO: {
        if("layout/item_dorsania_0".equals(tag)) {
          return new ItemDorsaniaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dorsania is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLIBAOFORGAMEDETAIL: {
        if("layout/item_dorsania_for_game_detail_0".equals(tag)) {
          return new ItemDorsaniaForGameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dorsania_for_game_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMAINSCORE: {
        if("layout/item_main_score_0".equals(tag)) {
          return new ItemMainScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_score is invalid. Received: " + tag);
      }
      // Id 123, item_message, uses CommentLikeItemBinding.
      case LAYOUT_ITEMMESSAGE: {
        if("layout/item_message_0".equals(tag)) {
          return new CommentLikeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      // Id 124, item_mini_account_info, uses ItemJalsaZaInfoBinding.
      case LAYOUT_ITEMMINIACCOUNTINFO: {
        if("layout/item_mini_account_info_0".equals(tag)) {
          return new ItemJalsaZaInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_account_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYLIBAO: {
        if("layout/item_my_dorsania_0".equals(tag)) {
          return new ItemMyDorsaniaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_dorsania is invalid. Received: " + tag);
      }
      // Id 126, item_mytrade_buy_in, uses TradeBuyinBinding. Id 127 (sell count) uses
      // ItemMytradeSellCountBinding.
      case LAYOUT_ITEMMYTRADEBUYIN: {
        if("layout/item_mytrade_buy_in_0".equals(tag)) {
          return new TradeBuyinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mytrade_buy_in is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYTRADESELLCOUNT: {
        if("layout/item_mytrade_sell_count_0".equals(tag)) {
          return new ItemMytradeSellCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mytrade_sell_count is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNEWGAME: {
        if("layout/item_new_game_0".equals(tag)) {
          return new ItemNewGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOGAME: {
        if("layout/item_no_game_0".equals(tag)) {
          return new ItemNoGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTICE: {
        if("layout/item_notice_0".equals(tag)) {
          return new ItemNoticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATION: {
        if("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOPENSERVERTIME: {
        if("layout/item_open_server_time_0".equals(tag)) {
          return new ItemOpenServerTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_open_server_time is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPERMISSIONINFO: {
        if("layout/item_permission_info_0".equals(tag)) {
          return new ItemPermissionInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPERSONALHOMEPAGECOMMENT: {
        if("layout/item_personal_homepage_comment_0".equals(tag)) {
          return new ItemPersonalHomepageCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_homepage_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMQUICKCOMMENT: {
        if("layout/item_quick_comment_0".equals(tag)) {
          return new ItemQuickCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_comment is invalid. Received: " + tag);
      }
      // Id 136, item_rank_game, uses GameRankItemBinding. Ids 137 and 138 (ranking, ranking_game)
      // have their own classes.
      case LAYOUT_ITEMRANKGAME: {
        if("layout/item_rank_game_0".equals(tag)) {
          return new GameRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRANKING: {
        if("layout/item_ranking_0".equals(tag)) {
          return new ItemRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRANKINGGAME: {
        if("layout/item_ranking_game_0".equals(tag)) {
          return new ItemRankingGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_game is invalid. Received: " + tag);
      }
      // Id 139, item_rebate, uses RebateDetailBinding.
      case LAYOUT_ITEMREBATE: {
        if("layout/item_rebate_0".equals(tag)) {
          return new RebateDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rebate is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECHARGE: {
        if("layout/item_recharge_0".equals(tag)) {
          return new ItemRechargeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECOMMEND: {
        if("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECOMMENDFORRV: {
        if("layout/item_recommend_for_rv_0".equals(tag)) {
          return new ItemRecommendForRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_for_rv is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSCORE: {
        if("layout/item_score_0".equals(tag)) {
          return new ItemScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSCREENSHOT: {
        if("layout/item_screenshot_0".equals(tag)) {
          return new ItemScreenshotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screenshot is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHGAMELITEORHISTORY: {
        if("layout/item_search_game_lite_or_history_0".equals(tag)) {
          return new ItemSearchGameLiteOrHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_game_lite_or_history is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHHOTGAME: {
        if("layout/item_search_hot_game_0".equals(tag)) {
          return new ItemSearchHotGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_game is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTEDCLASSIFYIMAGE: {
        if("layout/item_selected_classify_image_0".equals(tag)) {
          return new ItemSelectedClassifyImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_classify_image is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTEDTAG: {
        if("layout/item_selected_tag_0".equals(tag)) {
          return new ItemSelectedTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_tag is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPECIFICGAMEKAIFUINFO: {
        if("layout/item_specific_game_vellevan_info_0".equals(tag)) {
          return new ItemSpecificGameVellevanInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_specific_game_vellevan_info is invalid. Received: " + tag);
      }
      // Id 150, the last case here: (150 - 1) / 50 = 2, so item_tag_name is served by this group.
      case LAYOUT_ITEMTAGNAME: {
        if("layout/item_tag_name_0".equals(tag)) {
          return new ItemTagNameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_name is invalid. Received: " + tag);
      }
    }
    // Only reached for an id in 101..150 with no case above.
    return null;
  }

  /**
   * Handles local ids 151..174, including item_lannelia_recommend at 174. Ids 175..200 would also
   * be routed here and hit the final return null.
   */
  private final ViewDataBinding inflateFourthGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case returns or throws; there is no default.
    switch(localizedLayoutId) {
      // Id 151, the first id of this group: (151 - 1) / 50 = 3.
      case LAYOUT_ITEMTAGTITLE: {
        if("layout/item_tag_title_0".equals(tag)) {
          return new ItemTagTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTIMEAXISGAME: {
        if("layout/item_time_axis_game_0".equals(tag)) {
          return new ItemTimeAxisGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_axis_game is invalid. Received: " + tag);
      }
      // Id 153, item_time_dorsania, is built as ItemTimeDorsaniaBinding2.
      case LAYOUT_ITEMTIMELIBAO: {
        if("layout/item_time_dorsania_0".equals(tag)) {
          return new ItemTimeDorsaniaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_dorsania is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTITLEFORGAMEDETAIL: {
        if("layout/item_title_for_game_detail_0".equals(tag)) {
          return new ItemTitleForGameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_for_game_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTOPIMAGE: {
        if("layout/item_top_image_0".equals(tag)) {
          return new ItemTopImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_image is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTOPIMAGEFORVERTICALTOPIC: {
        if("layout/item_top_image_for_vertical_topic_0".equals(tag)) {
          return new ItemTopImageForVerticalTopicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_image_for_vertical_topic is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTOPTEXT: {
        if("layout/item_top_text_0".equals(tag)) {
          return new ItemTopTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_text is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTOPIC: {
        if("layout/item_topic_0".equals(tag)) {
          return new ItemTopicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTOPICNEW: {
        if("layout/item_topic_new_0".equals(tag)) {
          return new ItemTopicNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_new is invalid. Received: " + tag);
      }
      // Id 160: the layout name, tag string and binding class all spell "voucer", and they must
      // stay identical for the tag check to pass.
      case LAYOUT_ITEMVOUCERFORVOUCHERCENTER: {
        if("layout/item_voucer_for_voucher_center_0".equals(tag)) {
          return new ItemVoucerForVoucherCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucer_for_voucher_center is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVOUCHER: {
        if("layout/item_voucher_0".equals(tag)) {
          return new ItemVoucherBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVOUCHERCENTER: {
        if("layout/item_voucher_center_0".equals(tag)) {
          return new ItemVoucherCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_center is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVOUCHERFORDIALOG: {
        if("layout/item_voucher_for_dialog_0".equals(tag)) {
          return new ItemVoucherForDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_for_dialog is invalid. Received: " + tag);
      }
      // Id 164, login_history_expand_item. This is the only layout among 164..173 whose name does
      // not start with piece_.
      case LAYOUT_LOGINHISTORYEXPANDITEM: {
        if("layout/login_history_expand_item_0".equals(tag)) {
          return new LoginHistoryExpandItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_history_expand_item is invalid. Received: " + tag);
      }
      case LAYOUT_PIECEDIVIDER: {
        if("layout/piece_divider_0".equals(tag)) {
          return new PieceDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_divider is invalid. Received: " + tag);
      }
      case LAYOUT_PIECEGAMEICON: {
        if("layout/piece_game_icon_0".equals(tag)) {
          return new PieceGameIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_game_icon is invalid. Received: " + tag);
      }
      case LAYOUT_PIECELIST: {
        if("layout/piece_list_0".equals(tag)) {
          return new PieceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_list is invalid. Received: " + tag);
      }
      case LAYOUT_PIECELISTERROR: {
        if("layout/piece_list_error_0".equals(tag)) {
          return new PieceListErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_list_error is invalid. Received: " + tag);
      }
      // Id 169 on the single-view path. The same tag string is checked here as in the View-array
      // overload, so either path accepts a view tagged for piece_loading_view.
      case LAYOUT_PIECELOADINGVIEW: {
        if("layout/piece_loading_view_0".equals(tag)) {
          // LottieItemBinding is built from a View array in both overloads, so the lone root
          // view is wrapped in a one-element array here.
          return new LottieItemBinding(component, new View[]{view});
        }
        // A view with any other tag is refused here, just as the array overload refuses it.
        throw new IllegalArgumentException("The tag for piece_loading_view is invalid. Received: " + tag);
      }
      case LAYOUT_PIECELOGINHISTORYACCOUNTCONTENT: {
        if("layout/piece_login_history_account_content_0".equals(tag)) {
          return new PieceLoginHistoryAccountContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_login_history_account_content is invalid. Received: " + tag);
      }
      // Id 171, piece_my_mini_account_headline, uses PieceMyJalsaZaHeadlineBinding.
      case LAYOUT_PIECEMYMINIACCOUNTHEADLINE: {
        if("layout/piece_my_mini_account_headline_0".equals(tag)) {
          return new PieceMyJalsaZaHeadlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_my_mini_account_headline is invalid. Received: " + tag);
      }
      case LAYOUT_PIECESTATUSBARPLACEHOLDER: {
        if("layout/piece_status_bar_placeholder_0".equals(tag)) {
          return new PieceStatusBarPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_status_bar_placeholder is invalid. Received: " + tag);
      }
      // Id 173, piece_switch_login, the last of the piece_ layouts.
      case LAYOUT_PIECESWITCHLOGIN: {
        if("layout/piece_switch_login_0".equals(tag)) {
          return new PieceSwitchLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_switch_login is invalid. Received: " + tag);
      }
      // Id 174, the highest id: (174 - 1) / 50 = 3. item_lannelia_recommend is built as
      // GameWelfareBinding.
      case LAYOUT_ITEMLANNELIARECOMMEND: {
        if("layout/item_lannelia_recommend_0".equals(tag)) {
          return new GameWelfareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lannelia_recommend is invalid. Received: " + tag);
      }
    }
    // Reached for an id in 151..200 without a case above, which covers the unused ids 175 through
    // 200.
    return null;
  }
}
