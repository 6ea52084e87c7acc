/*
 * Declares the account endpoints as Retrofit calls, each returning an RxJava Single that emits one
 * result or one error. Calls typed ResponseBody leave parsing to the caller. Calls typed Login,
 * ServerTime, DeleteUserCheck or User are converted by the client's converter factory. Headers
 * such as TOKEN are not declared here; the interceptors in the client add them.
 */
package app.network

import app.model2.Login
import app.model2.ServerTime
import com.gh.zqzs.data.DeleteUserCheck
import com.gh.zqzs.data.User
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * Under URL resolution rules, a first path segment that contains a colon reads as a scheme.
     * The "./" prefix keeps "users:get-auth-code" a relative path under the base URL, so every
     * colon path here needs it.
     */
    @POST("./users:get-auth-code")
    fun getAuthCode(@Body body: RequestBody): Single<ResponseBody>

    @POST("./voice-codes:send")
    fun sendVoiceCode(@Body body: RequestBody): Single<ResponseBody>

    @POST("./users:login")
    fun login(@Body body: RequestBody): Single<Login>

    @POST("./game-settings:check")
    fun checkGameSettings(@Body body: RequestBody): Single<ResponseBody>

    @POST("./users:logout")
    fun logout(): Single<ResponseBody>

    /**
     * Both steps share one path and differ only in the fixed step value. The game_id query
     * parameter is appended after it, giving a URL such as ...?step=1&game_id=42.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("./users:login-use-mobile-code?step=1")
    fun loginUseMobileCodeStep1(
        @Query("game_id") gameId: String,
        @Body body: RequestBody
    ): Single<ResponseBody>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("./users:login-use-mobile-code?step=2")
    fun loginUseMobileCodeStep2(
        @Query("game_id") gameId: String,
        @Body body: RequestBody
    ): Single<Login>

    @POST("./users:bind-id")
    fun bindId(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Here the step number comes from the caller rather than being fixed in the path, as it is for
     * the mobile-code login.
     */
    @POST("./users:bind-mobile")
    fun bindMobile(@Query("step") step: Int, @Body body: RequestBody): Single<ResponseBody>

    @POST("./users/delete-check-mobile")
    fun checkDeleteMobile(@Body body: RequestBody): Single<ResponseBody>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("./users:login-use-mobile-service")
    fun loginUseMobileService(
        @Query("game_id") gameId: String,
        @Body body: RequestBody
    ): Single<Login>

    /**
     * Paths without a colon resolve the same with or without the "./" prefix, so games/{game_id}
     * still lands under the base URL.
     */
    @GET("games/{game_id}")
    fun getGame(
        @Path("game_id") game_id: String
    ): Single<ResponseBody>

    @GET("time")
    fun getServerTime(): Single<ServerTime>

    @POST("users/cancel-delete")
    fun cancelDeleteUser(@Body body: RequestBody): Single<ResponseBody>

    @POST("./users/delete-check-password")
    fun checkDeletePassword(@Body body: RequestBody): Single<ResponseBody>

    /**
     * This is the renew call that AuthInterceptor exempts from token refresh, by finding "renew"
     * in its URL.
     */
    @POST("./users:renew")
    fun renewUser(@Body body: RequestBody): Single<Login>

    @POST("./users:modify-mobile")
    fun modifyMobile(@Query("step") step: Int, @Body body: RequestBody): Single<ResponseBody>

    @POST("./users:check-password")
    fun checkPassword(@Body body: RequestBody): Single<ResponseBody>

    @POST("./users:modify-password")
    fun modifyPassword(@Body body: RequestBody): Single<ResponseBody>

    @POST("./users:modify-password-without-verify")
    fun modifyPasswordWithoutVerify(@Body body: RequestBody): Single<ResponseBody>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("./users:find-password")
    fun findPassword(@Query("step") step: Int, @Body body: RequestBody): Single<ResponseBody>

    @POST("./users:modify-password-use-mobile")
    fun modifyPasswordUseMobile(@Query("step") step: Int, @Body body: RequestBody): Single<ResponseBody>

    /**
     * Sends no body or parameters, so the request's target rests entirely on the headers that the
     * client's interceptors add.
     */
    @POST("./users/delete")
    fun deleteUser(): Single<ResponseBody>

    @POST("./users/delete-check")
    fun checkDeleteUser(): Single<DeleteUserCheck>

    /**
     * A PUT to the users collection path returns the updated User, converted like the other typed
     * results.
     */
    @PUT("users")
    fun updateUser(@Body body: RequestBody): Single<User>

    @POST("./users:record-start")
    fun recordStart(@Body body: RequestBody): Single<ResponseBody>

}
