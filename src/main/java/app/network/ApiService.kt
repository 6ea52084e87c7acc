/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface where each method describes
 * one request. The verb annotation gives the method and the path. Parameters become path segments,
 * query pairs, multipart parts or a body, and the return type tells the converter what to parse
 * the response into. Every method returns an RxJava Single, so nothing is sent until a caller
 * subscribes, and each subscription sends the request again. Relative paths resolve against the
 * base URL set where the Retrofit instance is built, while a few methods take or name a full URL
 * instead.
 */
package app.network

import com.gh.zqzs.App
import com.gh.zqzs.data.HomeTabs
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.data.JalsaZa
import com.gh.zqzs.data.MyTradeBuyin
import com.gh.zqzs.data.NewClassify
import app.changegame2.ChangeQuavaRiaOutlay
import com.gh.zqzs.view.game.changeGame.record.ChangeGameRecord
import com.gh.zqzs.view.game.gamedetail.RebateActivitesStatusInfo
import com.gh.zqzs.view.game.rebate.RebateActivite
import com.gh.zqzs.view.game.rebate.RebateApplyHistory
import com.gh.zqzs.view.game.rebate.SubAccount
import com.gh.zqzs.view.game.rebate.detail.UserPayCount
import com.gh.zqzs.view.rebate.PostApplyRebate
import app.util.AppUtils
import app.util.JsonKey
import app.model.RebateType
import app.model2.AmwayWallEntity
import app.model2.ActivityAwardRecord
import app.model2.ActivityInfo2
import app.model2.Article
import app.model2.ArticleClassify
import app.model2.AtlasContent
import app.model2.Atlas
import app.model2.Calendar
import app.model2.ChoiceCategory
import app.model2.ClassifyView
import app.model2.Comment
import app.model2.CopyWritings
import app.model2.FloatIcon
import app.model2.Fans
import app.model2.GameClassify
import app.model2.GameIcon
import app.model2.GameServer
import app.model2.Game
import app.model2.ImageUploadResult
import app.model2.InviteCode
import app.model2.InviteInfo
import app.model2.DorsaniaStatusInfo
import app.model2.Message
import app.model2.MsgRedPointEntity
import app.model2.MyTradeSellout
import app.model2.NewGameItem
import app.model2.Notification
import app.model2.Permission
import app.model2.PopUp
import app.model2.Recharge
import app.model2.RecycleAccount
import app.model2.SaveMoneyCard
import app.model2.ScoreMission
import app.model2.Search as SearchItem
import app.model2.SellingAccountDetail
import app.model2.SellingAccountEntity
import app.model2.SignIn
import app.model2.SignInMissionDetail
import app.model2.SignInMissionReward
import app.model2.SimplifyGameEntity
import app.model2.Suggestion
import app.model2.TodaySignUp
import app.model2.Topic
import app.model2.UpdateContent
import app.model2.UpdateRule
import app.model2.UserInfo
import app.model2.Voucher
import app.model2.VoucherAmount
import app.model2.VoucherCenter
import app.model2.VoucherCenterBanner
import app.model2.VoucherClaim
import app.model2.ZqzsInfo
import app.model2.AppSetting
import app.model2.BrileVexRequest
import app.gift.ExchangeDorsania
import changegame.ChangeGameExchangeCenters
import changegame.ChangeGameSubUser
import changegame.SubUserExchangeResult
import changegame2.ChangeGameVoucher
import gamedetail.InstallGuideBean
import dorsania.DorsaniaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, so the methods have no bodies. Adding an endpoint
 * means declaring a method with its verb annotation and the exact path text the server expects; a
 * typo in a placeholder name fails when the proxy first parses that method.
 */
interface ApiService {

    /**
     * Takes no parameters, so the request is the bare path against the base URL, and the response
     * array is parsed directly into a list of HomeTabs.
     */
    @GET("homepage-tabs")
    fun getHomepageTabs(): Single<List<HomeTabs>>

    @GET("copywritings")
    fun getCopywritings(@Query("kind") kind: String): Single<List<CopyWritings>>

    /**
     * The response object is parsed into a map keyed by DorsaniaType, so the converter has to turn
     * each JSON object key into that type. getGameLibaos returns items of the same type as one
     * paged list instead.
     */
    @GET("games/libaos")
    fun getGameLibaosGrouped(@Query("game_id") gameId: String): Single<Map<DorsaniaType, List<Dorsania>>>

    /**
     * Status and sort are fixed in the path text, and Retrofit appends the declared pairs after
     * them. For example, keyword a, page 1 and size 20 give
     * search-games?status=on&sort=online_time:-1&keyword=a&page=1&page_size=20, so callers cannot
     * change the ordering or the status filter.
     */
    @GET("search-games?status=on&sort=online_time:-1")
    fun searchGames(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Game>>

    @GET("install-guide-list")
    fun getInstallGuideList(): Single<List<InstallGuideBean>>

    /**
     * All three are non-null Strings, so version, channel and package are always sent, as separate
     * query pairs in declaration order.
     */
    @GET("app-start-popups")
    fun getAppStartPopups(@Query("version") version: String, @Query("channel") channel: String, @Query("package") pack: String): Single<List<PopUp>>

    @GET("invite-info")
    fun getInviteInfo(): Single<InviteInfo>

    /**
     * Returns the raw ResponseBody, so the caller does its own parsing and must read or close the
     * body to release the underlying connection. The same holds for every ResponseBody method
     * below.
     */
    @GET("games-servers-notes")
    fun getGamesServersNotes(@Query("game_id") gameId: String): Single<ResponseBody>

    /**
     * The caller builds the RequestBody, including its media type, so this layer fixes nothing
     * about the shape of the posted data.
     */
    @POST("recycle-accounts")
    fun createRecycleAccount(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Returns a MutableList so the caller can edit the parsed list in place. The same path is also
     * written with PUT by updateGameReservationPopups.
     */
    @GET("game-reservation-popups")
    fun getGameReservationPopups(): Single<MutableList<Game>>

    @GET("bankuais/{lannelia_id}")
    fun getLannelia(@Path("lannelia_id") lanneliaId: String): Single<ResponseBody>

    @GET("lannelia-contents")
    fun getLanneliaContents(@Query("lannelia_id") lanneliaId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Topic>>

    @POST("images")
    @Multipart
    fun uploadImages(@Part imagePart: MultipartBody.Part): Single<ImageUploadResult>

    /**
     * Follows the same multipart rule as uploadImages and posts to a different path.
     */
    @POST("account-images")
    @Multipart
    fun uploadAccountImages(@Part imagePart: MultipartBody.Part): Single<ImageUploadResult>

    @POST("suggests")
    fun postSuggest(@Body suggestion: Suggestion): Single<ResponseBody>

    /**
     * The ./ prefix keeps suggests:request-update from being read as an absolute URL with the
     * scheme suggests. The same prefix appears on each path below whose first segment holds a
     * colon.
     */
    @POST("./suggests:request-update")
    fun requestSuggestUpdate(@Body body: RequestBody): Single<ResponseBody>

    @GET("invite-code")
    fun getInviteCode(): Single<InviteCode>

    /**
     * classify and keyword are nullable, and Retrofit leaves out a query parameter whose value is
     * null. Passing null therefore drops that filter rather than sending an empty value.
     */
    @GET("games/{game-id}/articles")
    fun getGameArticles(@Path("game-id") gameId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("classify") classify: String?, @Query("keyword") keyword: String?): Single<List<Article>>

    @GET("articles/{gameId}/classifys")
    fun getArticleClassifies(@Path("gameId") gameId: String): Single<List<ArticleClassify>>

    @GET("articles/{article_id}/view/web")
    fun getArticleWebView(@Path("article_id") articleId: String): Single<Article>

    @GET("games/{game-id}/client")
    fun getGameClient(@Path("game-id") gameId: String): Single<Game>

    /**
     * Each map entry is added as an extra query pair using its value's toString. Retrofit throws
     * if the QueryMap holds a null key or value, so only filled filters may go into it.
     */
    @GET("games-tags-new/{id}/games")
    fun getGamesByTag(@Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @QueryMap parameters: HashMap<String, Any>): Single<List<Game>>

    /**
     * Both id and view are path segments, so view picks part of the route rather than acting as a
     * query filter.
     */
    @GET("classifys/{id}/{view}")
    fun getClassifyViews(@Path("id") id: String, @Path("view") view: String): Single<List<ClassifyView>>

    @GET("classify-games-new")
    fun getClassifyGamesNew(@Query("page") page: Int, @Query("page_size") pageSize: Int, @QueryMap parameters: HashMap<String, Any>): Single<List<Game>>

    /**
     * The weight sort is fixed in the path, and only the atlas id and paging vary per call.
     */
    @GET("atlases/{atlas_id}/contents?sort=weight:-1")
    fun getAtlasContents(@Path("atlas_id") atlasId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<AtlasContent>>

    @GET("atlases/{atlas_id}")
    fun getAtlas(@Path("atlas_id") atlasId: String): Single<Atlas>

    @GET("all-games-servers")
    fun getAllGamesServers(@Query("type") type: String, @Query("sort") sort: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<GameServer>>

    /**
     * Unsubscribing uses DELETE on a different path shape than subscribeGamesServer, which posts
     * to games-servers/{id}:subscribe. A route change on the server side may touch both methods.
     */
    @DELETE("games-servers-subscribe/{id}")
    fun unsubscribeGamesServer(@Path("id") id: String): Single<ResponseBody>

    @POST("games-servers/{id}:subscribe")
    fun subscribeGamesServer(@Path("id") id: String): Single<ResponseBody>

    /**
     * The time sort is fixed in the path, ahead of the appended page and page_size pairs.
     */
    @GET("games/{game_id}/games-servers?sort=time:1")
    fun getGamesServers(@Path("game_id") gameId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<GameServer>>


    /**
     * All four values are non-null Strings, so every pair is always sent even when the caller has
     * nothing meaningful for one of them.
     */
    @GET("floating-icons")
    fun getFloatingIcons(@Query("package") pack: String, @Query("link") link: String, @Query("game_id") gameId: String, @Query("lannelia_id") lanneliaId: String): Single<List<FloatIcon>>

    @GET("games/{gameId}/comments")
    fun getGameComments(@Path("gameId") gameId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("sort") sort: String): Single<List<Comment>>

    /**
     * A HEAD response has no body, so Retrofit requires Void here. The caller receives the full
     * Response and must take what it needs from the status code and headers.
     */
    @HEAD("games/{gameId}/comments")
    fun getGameCommentCount(@Path("gameId") gameId: String): Single<retrofit2.Response<Void>>

    /**
     * Shares its path with getUserGameCollections: this variant pages with page and page_size,
     * while the other filters by game_id and sends no paging.
     */
    @GET("user-game-collections")
    fun getUserGameCollectionsPage(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<Game>>

    @GET("user-game-collections")
    fun getUserGameCollections(@Query("game_id") gameId:String): Single<List<Game>>

    @POST("game-collection")
    fun addGameCollection(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Cancelling uses PUT on a colon path, while adding goes through POST to the singular
     * game-collection path above.
     */
    @PUT("./game-collections:cancel")
    fun cancelGameCollection(@Body body: RequestBody): Single<ResponseBody>

    @GET("change-games/sub-users")
    fun getChangeGameSubUsers(@Query("name") name: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<ChangeGameSubUser>>

    @POST("change-games/sub-users/exchange")
    fun exchangeSubUser(@Body body: RequestBody): Single<SubUserExchangeResult>

    /**
     * Mixes multipart and query parameters: upload_channel goes into the URL, not into the
     * multipart body.
     */
    @POST("user-images")
    @Multipart
    fun uploadUserImages(@Part imagePart: MultipartBody.Part, @Query("upload_channel") uploadChannel: String): Single<ImageUploadResult>

    /**
     * The fixed sort holds two keys in order, weight then end_time, written in the path before the
     * paging pairs.
     */
    @GET("games/{game_id}/libaos?sort=weight:-1,end_time:1")
    fun getGameLibaos(@Path("game_id") gameId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Dorsania>>

    @GET("user-dorsania")
    fun getUserDorsania(@Query("game_id") gameId: String, @Query("dorsania_id") dorsaniaId: String): Single<Dorsania>

    @GET("user-libaos/{dorsania_id}")
    fun getUserDorsaniaDetail(@Path("dorsania_id") dorsaniaId: String): Single<Dorsania>

    @GET("user-libaos")
    fun getUserLibaos(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Dorsania>>

    @GET("dorsania-center-game")
    fun getDorsaniaCenterGames(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Dorsania>>

    @GET("dorsania-center-time")
    fun getDorsaniaCenterByTime(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Dorsania>>

    /**
     * The result is a plain String rather than a model. The JsonKey annotation names the key code,
     * and which String arrives depends on how the app's converter handles that annotation.
     */
    @POST("change-games/dorsania-exchange")
    @JsonKey(key = "code")
    fun exchangeDorsaniaForChange(@Body body: RequestBody): Single<String>


    @GET("games/dorsania-status")
    fun getGameDorsaniaStatus(@Query("game_id") gameId: String): Single<DorsaniaStatusInfo>

    /**
     * Sends no body; the dorsania id in the path alone selects the request. The String result
     * follows the same JsonKey handling as exchangeDorsaniaForChange.
     */
    @POST("libaos/{dorsania_id}/codes:ling")
    @JsonKey(key = "code")
    fun receiveDorsaniaCode(@Path("dorsania_id") dorsaniaId: String): Single<String>

    @GET("user-info")
    fun getUserInfo(): Single<UserInfo>

    @GET("user-socials/{userId}")
    fun getUserSocial(@Path("userId") userId: String): Single<UserInfo>

    @GET("user-socials/{userId}/follows")
    fun getUserFollows(@Path("userId") userId: String): Single<List<Fans>>

    @GET("user-socials/{userId}/fans")
    fun getUserFans(@Path("userId") userId: String): Single<List<Fans>>


    /**
     * The colon sits in the second segment, so "./" is not needed to avoid a scheme match (and
     * Retrofit refuses "./" before a path parameter as path traversal).
     */
    @POST("user-socials/{userId}:follow")
    fun followUser(@Path("userId") userId: String): Single<ResponseBody>

    @POST("user-socials/{userId}:unfollow")
    fun unfollowUser(@Path("userId") userId: String): Single<ResponseBody>


    @GET("users/games-played?sort=last_login_time:-1")
    fun getUserGamesPlayed(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Game>>

    @GET("user-socials/{userId}/played-games?sort=last_login_time:-1")
    fun getUserPlayedGames(@Path("userId") userId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Game>>

    @GET("messages?sort=created_time:-1")
    fun getMessages(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<Message>>

    /**
     * PUT with no parameters and no body; Retrofit supplies an empty request body because OkHttp
     * needs one for PUT.
     */
    @PUT("messages/read")
    fun markMessagesRead(): Single<ResponseBody>

    @GET("sign-up")
    fun getSignUpList(): Single<MutableList<Calendar>>

    /**
     * Uses the ./ prefix for its colon segment, and the caller-built body carries the mission
     * data.
     */
    @POST("./sign-up-missions:finish")
    fun finishSignUpMission(@Body signInMissionRequestParams: RequestBody): Single<SignInMissionReward>

    @GET("sign-up-missions")
    fun getSignUpMissions(): Single<SignInMissionDetail>

    @GET("today-sign-up")
    fun getTodaySignUp(): Single<TodaySignUp>

    /**
     * The same path serves GET in getSignUpList and POST here, so the verb decides which one the
     * server handles. This POST carries an empty body.
     */
    @POST("sign-up")
    fun signUp(): Single<MutableList<SignIn>>

    /**
     * Returns List<Any>, so the elements come back untyped and the caller must cast them or ignore
     * them.
     */
    @POST("user-mission-packages")
    fun postUserMissionPackages(@Body body: RequestBody): Single<List<Any>>


    @GET("sign-up-desc")
    fun getSignUpDesc(): Single<ResponseBody>


    /**
     * Kotlin fills in the default for kind on each call through the interface's default-argument
     * stub. Omitting it sends kind=dorsania,voucher as one comma-joined value, not two parameters.
     */
    @GET("change-games-records?sort=created_time:-1")
    fun getChangeGameRecords(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("game_id") gameId: String,
        @Query("kind") kind: String = "dorsania,voucher"
    ): Single<List<ChangeQuavaRiaOutlay>>

    /**
     * Uses the same endpoint and fixed sort as getChangeGameRecords, but filters by status and
     * sends neither kind nor game_id.
     */
    @GET("change-games-records?sort=created_time:-1")
    fun getChangeGameRecordsByStatus(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("status") status: String
    ): Single<List<ChangeQuavaRiaOutlay>>


    @GET("topics/{topic-id}")
    fun getTopic(@Path("topic-id") topicId: String): Single<Topic>

    /**
     * The _id:not filter defaults to the empty string in Kotlin calls. Passing null instead leaves
     * the pair out of the URL entirely.
     */
    @GET("buy-accounts")
    fun getSellingAccount(@Query("game_id") gameId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("sort") sort: String, @Query("status") status: String, @Query("_id:not") id: String? = ""): Single<MutableList<SellingAccountEntity>>

    @GET("buy-accounts/{account_id}")
    fun getBuyAccount(@Path("account_id") accountId: String): Single<SellingAccountDetail>

    @GET("redeem-system-fee/{account_id}")
    fun getRedeemSystemFee(@Path("account_id") accountId: String): Single<ResponseBody>

    @POST("account-orders")
    fun createAccountOrder(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Both this method and removeAccountOrder need the ./ prefix because the colon falls in the
     * first segment.
     */
    @POST("./account-orders:cancel")
    fun cancelAccountOrder(@Body body: RequestBody): Single<ResponseBody>

    @POST("./account-orders:remove")
    fun removeAccountOrder(@Body body: RequestBody): Single<ResponseBody>

    @DELETE("sell-accounts/{id}")
    fun deleteBrileVex(@Path("id") id: String): Single<ResponseBody>

    /**
     * The first segment has no colon, so no "./" is needed (Retrofit refuses "./" before a path
     * parameter as path traversal); the path resolves against the base URL.
     */
    @POST("sell-accounts/{id}/change-status")
    fun changeBrileVexStatus(@Path("id") id: String, @Body body: RequestBody): Single<ResponseBody>

    /**
     * Has the same shape as changeBrileVexStatus: the id fills the path and the body is whatever
     * the caller built.
     */
    @POST("sell-accounts/{id}/change-price")
    fun changeBrileVexPrice(@Path("id") id: String, @Body body: RequestBody): Single<ResponseBody>

    @GET("user-all-reservations")
    fun getAllReservations(): Single<List<Game>>

    @PUT("game-reservation-popups")
    fun updateGameReservationPopups(@Body requestBody: RequestBody): Single<ResponseBody>

    /**
     * The response object is parsed into a mutable map keyed by RebateType, with a mutable list of
     * RebateActivite under each key.
     */
    @GET("rebate-list")
    fun getRebateList(@Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String): Single<MutableMap<RebateType, MutableList<RebateActivite>>?>

    /**
     * The PostApplyRebate object is serialized by the converter. The Unit return means the caller
     * learns only whether the request succeeded or failed.
     */
    @POST("rebate-user-apply")
    fun applyRebate(@Body body: PostApplyRebate): Single<Unit>

    /**
     * This method and the rebate calls after it take rebate_id, game_id and sub_user_id as three
     * separate required query pairs.
     */
    @GET("rebate-config/{rebate_id}")
    fun getRebateConfig(@Path("rebate_id") rebateId: String, @Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String): Single<RebateActivite>

    @GET("rebate-user-order")
    fun getRebateUserOrders(@Query("rebate_id") rebateId: String, @Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String): Single<List<Recharge>>

    /**
     * As with the other JsonKey methods, the String delivered depends on the converter's handling
     * of the named key order_date.
     */
    @GET("rebate-user-apply-detail")
    @JsonKey(key = "order_date")
    fun getRebateApplyOrderDate(@Query("rebate_id") rebateId: String, @Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String): Single<String>


    @GET("get-user-pay-count")
    fun getUserPayCount(@Query("rebate_id") rebateId: String, @Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String): Single<UserPayCount>

    /**
     * The Kotlin parameter is named pageSizeInt, but it is sent as page_size like the other paged
     * calls.
     */
    @GET("rebate-apply-list")
    fun getRebateApplyList(@Query("page") page: Int, @Query("page_size") pageSizeInt: Int): Single<List<RebateApplyHistory>>

    @GET("rebate-apply-data/{id}")
    fun getRebateApplyData(@Path("id") id: String): Single<RebateApplyHistory>

    @GET("classifies")
    fun getClassifies(): Single<MutableList<GameClassify>>

    /**
     * Every parameter is required here, including _id:not, unlike getSellingAccount where that
     * filter can be omitted.
     */
    @GET("history-versions")
    fun getHistoryVersions(
        @Query("game_id") gameId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("_id:not") id: String
    ): Single<MutableList<UpdateContent>>

    /**
     * The query name is class while the Kotlin parameter is classType, since class is a reserved
     * word in Kotlin.
     */
    @GET("history-new-games?sort=test_time:1")
    fun getHistoryNewGames(@Query("test_type") testType: String, @Query("class") classType: String): Single<List<NewGameItem>>

    @GET("user-recycle-accounts?sort=created_time:-1")
    fun getUserRecycleAccounts(
        @Query("page") page: Int,
        @Query("page_size") pageSizeInt: Int
    ): Single<MutableList<RecycleAccount>>

    @GET("categorys/{id}/tabs")
    fun getCategoryTabs(@Path("id") id: String): Single<NewClassify>

    @GET("no-score-pay-login-games")
    fun getNoScorePayLoginGames(): Single<MutableList<GameIcon>>

    @POST("daily-share")
    fun postDailyShare(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Sends a bodyless PUT to a colon path, so it needs the ./ prefix and gets an empty body from
     * Retrofit.
     */
    @PUT("./notifys:read")
    fun markNotifysRead(): Single<ResponseBody>

    @GET("notifys-red-point")
    fun getNotifysRedPoint(): Single<ResponseBody>

    @GET("change-games-logs")
    fun getChangeGameLogs(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<ChangeGameRecord>>

    @GET("app-set")
    fun getAppSetting(): Single<AppSetting>

    @GET("config")
    fun getConfig(): Single<ResponseBody>

    /**
     * The ZqzsInfo object is serialized by the converter into the request body.
     */
    @POST("app-button-status")
    fun postAppButtonStatus(@Body body: ZqzsInfo): Single<ResponseBody>

    @GET("notifys")
    fun getNotifys(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<Notification>>

    /**
     * Although it takes paging pairs, this method parses a single ChangeGameExchangeCenters object
     * rather than a list.
     */
    @GET("change-games-exchange-centers")
    fun getChangeGameExchangeCenters(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<ChangeGameExchangeCenters>

    @GET("change-games-v8-exchange-centers")
    fun getChangeGameV8ExchangeCenters(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<ChangeGameVoucher>>


    @POST("comments")
    fun postComment(@Body comment: Comment): Single<ResponseBody>


    /**
     * Posts a Comment object as the reply. The colon comes after the placeholder, so no ./ prefix
     * is used.
     */
    @POST("comments/{comment_id}:reply-comments")
    fun replyComment(@Path("comment_id") commentId: String, @Body comment: Comment): Single<ResponseBody>

    @GET("comments/{comment_id}/reply-comments")
    fun getReplyComments(@Path("comment_id") commentId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("sort") sort: String): Single<List<Comment>>

    @GET("comments/{comment_id}/detail")
    fun getCommentDetail(@Path("comment_id") commentId: String): Single<Comment>

    @POST("comments/{comment_id}:like")
    fun likeComment(@Path("comment_id") commentId: String): Single<ResponseBody>

    @GET("user-socials/{userId}/comments")
    fun getUserComments(@Path("userId") userId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<Comment>>

    /**
     * Shares its path with getFilteredUserVouchers but discards the body. Response<Void> gives the
     * caller only the status code and headers.
     */
    @GET("vouchers/user-vouchers")
    fun fetchUserVouchers(): Single<retrofit2.Response<Void>>

    @GET("vouchers/user-vouchers-red-point")
    fun getUserVouchersRedPoint(): Single<ResponseBody>

    /**
     * The caller must pass the body itself, unlike the other bodiless POSTs here, where Retrofit
     * supplies an empty body.
     */
    @POST("vouchers/user-vouchers-red-point/read")
    fun markVoucherRedPointRead(@Body emptyRequestBody: RequestBody): Single<ResponseBody>

    @GET("vouchers/user-vouchers")
    fun getFilteredUserVouchers(@Query("status") status: String, @Query("sort_key") sortKey: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Voucher>>

    /**
     * gameId is nullable, so passing null sends only the voucher id in the path.
     */
    @GET("vouchers/{id}/info")
    fun getVoucherInfo(@Path("id") voucherId: String, @Query("game_id") gameId: String?): Single<Voucher>

    /**
     * Posts with no body to a colon path and parses the response as a list of Voucher.
     */
    @POST("./user-vouchers:claim-all")
    fun claimAllUserVouchers(): Single<List<Voucher>>

    @GET("vouchers/user-vouchers/{id}")
    fun getUserVoucherDetail(@Path("id") voucherId: String): Single<Voucher>

    @GET("vouchers/{id}/games")
    fun getVoucherGames(@Path("id") voucherId: String, @Query("name") name: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Game>>

    @GET("currency-vouchers-scope")
    fun getCurrencyVouchersScope(@Query("voucher_id") voucherId: String, @Query("keyword") keyword: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<SimplifyGameEntity>>

    @GET("games/{game_id}/currency-manual-vouchers")
    fun getGameCurrencyManualVouchers(
        @Path("game_id") gameId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<MutableList<Voucher>>

    /**
     * The sort is fixed in the path, and the status filter is always sent because it is non-null.
     */
    @GET("sell-accounts?sort=created_time:-1")
    fun getSellAccounts(@Query("status") status: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<MyTradeSellout>>

    @GET("apks/{apk_id}/permissions")
    fun getApkPermissions(@Path("apk_id") apkId: String): Single<MutableList<Permission>>

    @GET("user-account-orders?sort=created_time:-1")
    fun getUserAccountOrders(@Query("status") status: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<MyTradeBuyin>>
    /**
     * commentId is nullable, so passing null leaves comment_id out and sends only the paging
     * pairs.
     */
    @GET("app-amways")
    fun getAmways(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("comment_id") commentId: String?
    ): Single<MutableList<AmwayWallEntity>>

    @POST("sell-accounts")
    fun createBrileVex(@Body request: BrileVexRequest): Single<ResponseBody>

    /**
     * The Kotlin parameter is named limit, but it is sent as page_size.
     */
    @GET("categorys/{id}/choices")
    fun getCategoryChoices(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("page_size") limit: Int
    ): Single<List<ChoiceCategory>>

    @POST("apk-download-record")
    fun recordApkDownload(@Body body: RequestBody): Single<ResponseBody>

    @GET("behavior-monitor")
    fun getBehaviorMonitor(@Query("type") type: String): Single<ResponseBody>

    @POST("risk-logs")
    fun postRiskLogs(@Body body: RequestBody): Single<ResponseBody>

    /**
     * The absolute URL in the annotation overrides the base URL, so this request goes to a
     * separate fixed host. project and log_store are appended as query pairs alongside the posted
     * body.
     */
    @POST("https://app-stats-api.example/sls-log-upload")
    fun uploadSlsLog(@Query("project") project: String, @Query("log_store") logStore: String, @Body body: RequestBody): Single<ResponseBody>

    @GET("change-games-exchange/{game_id}/libaos")
    fun getChangeGameExchangeLibaos(@Path("game_id") gameId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<ExchangeDorsania>>

    @POST("record-game-download")
    fun recordGameDownload(@Body body: RequestBody): Single<ResponseBody>

    /**
     * The QueryMap entries come first in the URL and page and page_size follow, in parameter
     * order. The same null-entry rule as getGamesByTag applies.
     */
    @GET("category-games")
    fun getCategoryGames(@QueryMap parameters: HashMap<String, Any>, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Game>>

    @GET("app-voucher-center-banners")
    fun getVoucherCenterBanners(): Single<MutableList<VoucherCenterBanner>>

    @GET("roi-game-popup")
    fun getRoiGamePopup(): Single<ResponseBody>

    @POST("game-reservation")
    fun postGameReservation(@Body body: RequestBody): Single<ResponseBody>

    @POST("zhiyue-member/check")
    fun checkZhiyueMember(): Single<ResponseBody>

    @GET("user/zhiyue-member/member-voucher-receive-status")
    fun getMemberVoucherReceiveStatus(): Single<ResponseBody>

    @POST("user/zhiyue-member/member-voucher-receive-status/cancel")
    fun cancelMemberVoucherReceiveStatus(): Single<ResponseBody>

    @GET("save-money-card-level")
    fun getSaveMoneyCardLevel(): Single<SaveMoneyCard>

    /**
     * The field list, status and sort are fixed in the path. The two Long bounds go out as decimal
     * values under create_time:start and create_time:end.
     */
    @GET("orders?fields=game,icon,real_pay,create_time&status=success&sort=create_time:-1")
    fun getOrders(@Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("create_time:start") createTimeStart: Long, @Query("create_time:end") createTimeEnd: Long): Single<List<Recharge>>

    @POST("change-games/voucher-exchange")
    fun exchangeVoucher(@Body body: RequestBody): Single<List<Voucher>>

    @GET("welfare/ranks")
    fun getWelfareRanks(): Single<MutableList<Topic>>

    @GET("welfare/searchs")
    fun searchWelfare(@Query("type") type: String): Single<List<SearchItem>>

    /**
     * subUserId is nullable, so passing null sends game_id alone.
     */
    @GET("rebate-enter")
    fun getRebateEnter(@Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String?): Single<RebateActivitesStatusInfo>


    @GET("sub-user-accounts")
    fun getSubUserAccounts(@Query("name") name: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<JalsaZa>>

    @GET("sub-user-recycle-accounts")
    fun getSubUserRecycleAccounts(@Query("name") name: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<MutableList<JalsaZa>>

    /**
     * This method and the three colon paths after it send bodyless or caller-built POSTs behind
     * the ./ prefix.
     */
    @POST("./recycle-accounts:send-code")
    fun sendRecycleAccountCode(): Single<ResponseBody>

    @POST("./sell-accounts:send-code")
    fun sendBrileVexCode(): Single<ResponseBody>

    @POST("./recycle-accounts:redeem")
    fun redeemRecycleAccount(@Body body: RequestBody): Single<ResponseBody>

    @POST("./user-socials:update")
    fun updateUserSocial(@Body jsonRequest: RequestBody): Single<ResponseBody>

    /**
     * Sends a POST with an empty body and returns Unit, so only success or failure reaches the
     * caller.
     */
    @POST("change-games/sub-users/sms")
    fun sendSubUserSms(): Single<Unit>

    @POST("change-games/sub-users/redeem")
    fun redeemSubUser(@Body body: RequestBody): Single<Unit>

    @GET("multiple-run-check")
    fun checkMultipleRun(): Single<ResponseBody>

    @GET("devices-sign-up-status")
    fun getDevicesSignUpStatus(): Single<ResponseBody>

    /**
     * url may be absolute or relative to the base URL. Retrofit uses the fixed Content-Type header
     * as the body's media type, overriding whatever type the caller's RequestBody declares.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun sendJsonRequest(@Url url: String, @Body jsonObject: RequestBody): Single<ResponseBody>

    /**
     * Has no body parameter, so Retrofit sends an empty body while the JSON headers still go out.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun postByUrl(@Url url: String): Single<ResponseBody>

    @POST("./apps:open")
    fun openApp(): Single<ResponseBody>

    /**
     * action travels as a query pair on a POST that carries no body.
     */
    @POST("user-actions")
    fun uploadAction(@Query("action") action: String): Single<ResponseBody>

    /**
     * type is nullable, so passing null omits it and sends only the paging pairs.
     */
    @GET("voucher-center")
    fun getVoucherCenter(@Query("type") type: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<VoucherCenter>>

    @GET("currency-manual-vouchers-total")
    fun getCurrencyManualVouchersTotal(@Query("game_id") gameId: String): Single<VoucherAmount>

    @POST("active-register")
    fun registerActive(): Single<ResponseBody>

    @POST("active")
    fun activate(): Single<ResponseBody>

    /**
     * Sends a GET to any URL the caller passes, absolute or relative to the base URL. The raw body
     * is returned for the caller to parse and close.
     */
    @GET
    fun getByUrl(@Url url: String): Single<ResponseBody>

    @POST("manual-currency-vouchers/sub-user-claim")
    fun claimSubUserManualCurrencyVoucher(@Body body: RequestBody): Single<VoucherClaim>

    @GET("app/earn-score-missions")
    fun getEarnScoreMissions(): Single<List<ScoreMission>>

    @POST("app/earn-score-missions/finish")
    fun finishEarnScoreMission(@Body body: RequestBody): Single<ResponseBody>

    /**
     * The response object is parsed into a map from String keys to lists of Strings.
     */
    @GET("rebate-server-role-map")
    fun getRebateServerRoleMap(@Query("rebate_id") rebateId: String, @Query("game_id") gameId: String, @Query("sub_user_id") subUserId: String): Single<Map<String, List<String>>?>

    @GET("get-user-default-sub-user-id")
    fun getDefaultSubUserId(@Query("game_id") gameId: String?): Single<SubAccount>

    @POST("set-user-default-sub-user-id")
    fun setDefaultSubUserId(@Body body: RequestBody): Single<Unit>

    /**
     * status defaults to normal in Kotlin calls, and passing null for it or for gameId omits that
     * pair.
     */
    @GET("sub-user-list")
    fun getMySubAccounts(@Query("game_id") gameId: String?, @Query("status") status: String? = "normal"): Single<List<SubAccount>>

    @GET("user-game-reservations")
    fun getUserGameReservations(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<List<Game>>

    @GET("red-point")
    fun getRedPoint(): Single<MsgRedPointEntity>

    @GET("user-activity-info")
    fun getUserActivityInfo(): Single<ActivityInfo2>

    @GET("activity-user-records?sort=created_time:-1")
    fun getActivityUserRecords(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<ActivityAwardRecord>>


    @POST("./games:record-h5-click")
    fun recordH5Click(): Single<ResponseBody>

    @GET("topics/{topic-id}/topic-game?sort=weight:-1")
    fun getTopicGames(@Path("topic-id") topicId: String, @Query("sort_type") sortType: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<Game>>

    /**
     * Paging is fixed at page 1 with page_size 10000, so a single request covers up to 10000
     * games. packages is one String, so the caller must join several package names before passing
     * them.
     */
    @GET("install-games?page=1&page_size=10000")
    fun getInstallGames(@Query("packages") packages: String): Single<List<Game>>

    @PUT("rebate-notifys/read")
    fun readRebateNotifys(): Single<Unit>

    @POST("account-orders/{orderId}/pre-order")
    fun preOrderAccount(@Path("orderId") orderId: String, @Body body: RequestBody): Single<ResponseBody>

    /**
     * Kotlin evaluates these default expressions on every call, so the current version name and
     * App.channel are read when each request is built. Both sort keys are fixed in the path.
     */
    @GET("app-updating-setting?sort=new_version:-1,start_time:-1")
    fun checkUpgradeBySetting(
        @Query("app_version") appVersion: String = AppUtils.getVersionName(),
        @Query("channel") channel: String = App.channel,
        @Query("status") status: String = "on"
    ): Single<List<UpdateRule>>

    /**
     * Uses the same defaults and fixed sort as checkUpgradeBySetting, on the app-updating path
     * instead.
     */
    @GET("app-updating?sort=new_version:-1,start_time:-1")
    fun checkUpgradeByStartApp(
        @Query("app_version") appVersion: String = AppUtils.getVersionName(),
        @Query("channel") channel: String = App.channel,
        @Query("status") status: String = "on"
    ): Single<List<UpdateRule>>


}
