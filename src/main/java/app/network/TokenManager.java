/*
 * Refreshes the account access token with the stored refresh token and handles a token that can no
 * longer be renewed. refreshToken moves work off the main thread and then calls performRefresh,
 * which first checks whether the token was already renewed, then checks the refresh token, and
 * only then sends a keep_alive request. Both entry methods are synchronized on the single
 * instance, so concurrent callers run the checks one at a time. A refresh token that has expired,
 * or error code 4010012 from the server, ends in logoutAndRedirect, which clears the session and
 * may send the user to login.
 */
package app.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.App;
import com.gh.zqzs.common.view.RouterActivity;
import com.gh.zqzs.view.MainActivity;
import com.gh.zqzs.view.SplashActivity;
import com.zhiqu.sdk.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import account.session.SessionManager;
import app.activity.ActivityStack;
import app.login.AuthType;
import app.model2.Login;
import app.model2.NetworkError;
import app.model2.RefreshToken;
import app.model2.Token;
import app.util.IntentRouter2;
import app.util.SentryReporter;
import app.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TokenManager {

    private static TokenManager instance;

    /**
     * Exactly one of the two methods is called per refresh attempt, and only if a callback was
     * passed.
     */
    public interface TokenCallback {
        void onRefreshed(String token);

        void onRefreshFailed(String reason);
    }

    static void onInvalidToken() {
        logoutAndRedirect();
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Logout and the toast always happen; the redirect is skipped when no activity is current.
     */
    private static void logoutAndRedirect() {
        SessionManager.INSTANCE.logout();

        ToastUtils.show(App.app.getString(R.string.invalid_token_and_retry_login));

        final Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        boolean isSplash = activity instanceof SplashActivity;
        boolean isMain = activity instanceof MainActivity;
        boolean isGameDetail = activity instanceof RouterActivity &&
                "intent_game_detail".equals(((RouterActivity) activity).getIntentType());

        // The splash screen, the main screen and a router opened for game detail stay open; any
        // other screen, such as a RouterActivity with a different intent type, is replaced by the
        // login screen.
        if (!(isSplash || isMain || isGameDetail)) {
            IntentRouter2.openLogin(activity);
            activity.finish();
        }
    }

    private void runRefreshToken(final String expiredToken, final TokenCallback callback) {
        performRefresh(expiredToken, callback);
    }

    /**
     * Off the main thread the refresh runs on the calling thread, so this call returns only after
     * performRefresh has finished.
     */
    public synchronized void refreshToken(final String expiredToken, final TokenCallback callback) {
        // 如果在主线程 请求数据转到子线程
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            App.app.getAppComponent().getExecutor().execute(() -> runRefreshToken(expiredToken, callback));
        } else {
            performRefresh(expiredToken, callback);
        }
    }

    @SuppressLint("CheckResult")
    public synchronized void performRefresh(final String expiredToken, final TokenCallback callback) {

        // 已刷新
        Token accountToken = SessionManager.INSTANCE.getAccountInfo();
        String newToken = accountToken.getAccessToken().getValue();
        // If the caller's expired token differs from the stored access token, another call has
        // already refreshed it, so the stored token is returned without a request; an empty value
        // on either side skips this shortcut.
        if (!TextUtils.isEmpty(expiredToken) && !TextUtils.isEmpty(newToken) && !newToken.equals(expiredToken)) {
            if (callback != null) {
                callback.onRefreshed(newToken);
            }
            return;
        }

        RefreshToken refreshToken = accountToken.getRefreshToken();
        String token = refreshToken.getValue();

        // 没有 refreshToken
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onRefreshFailed("refreshToken is null");
            }
            return;
        }

        // refreshToken 过期
        if (refreshToken.getExpireTime() < TimeUtils.getTime()) {
            if (callback != null) {
                callback.onRefreshFailed("refreshToken is Expired");
            }
            logoutAndRedirect();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("refresh_token", token);
        params.put("action", "keep_alive");
        params.put("channel", App.Companion.getChannel());
        // The JSON body carries three string fields: refresh_token, action and channel.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());

        ApiClient.INSTANCE.getSdkApi()
                .renewUser(body)
                .subscribe(new ApiCallback<Login>() {

                    @Override
                    public void showError(NetworkError error) {
                        // Reports the error code and description before the caller is told about
                        // the failure.
                        SentryReporter.captureMessage("刷新Token失败",
                                "error.code", "" + error.getCode(),
                                "error.desc", error.getDesc());

                        // Every error reaches the callback; only this code also logs out.
                        if (callback != null) {
                            callback.onRefreshFailed(error.getDesc());
                        }
                        if (error.getCode() == 4010012) {
                            onInvalidToken();
                        }
                    }

                    @Override
                    public void onSuccess(Login login) {
                        // 登陆成功
                        SessionManager.INSTANCE.saveLogin(login, AuthType.TOKEN);

                        if (callback != null) {
                            callback.onRefreshed(login.getToken().getAccessToken().getValue());
                        }
                        // Runs after the callback, so the callback runs before TimeUtils.init() is
                        // called again.
                        TimeUtils.init();
                    }
                });
    }
}
