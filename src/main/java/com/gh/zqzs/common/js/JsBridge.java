/*
 * Exposes methods to a WebView's JavaScript for payment, tokens, app metadata and
 * installed-package checks. pay parses a JSON argument and then, on a new thread, dispatches by
 * pay_type. Alipay runs synchronously on that thread, and every other type goes to the Ipaynow
 * plugin through the app's executor. Both paths report one of the strings SUCCESS, FAILURE,
 * NOT_PAY or NOT_FOUND through the CompletionHandler. The Activity passed in is used for the
 * Alipay task, for plugin init and for the package lookup.
 */
package com.gh.zqzs.common.js;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.gh.zqzs.App;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.cache.MessageCache;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

import app.network.TokenManager;

import account.session.SessionManager;

import app.util.ApkInstaller;
import app.util.DeviceInfo;
import app.util.LogUtil;
import app.util.ToastUtils;

import io.sentry.Sentry;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Held for the bridge's lifetime and used by PayTask, Ipaynow init and isPackageInstalled.
     */
    protected final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pay(Object param, CompletionHandler<String> callback) {
        if (param == null) {
            ToastUtils.showToast("支付数据异常");
            return;
        }

        // 支付类型
        String payType = "";
        // 支付参数
        String payInfo = "";
        // param is expected to be JSON object text with string fields pay_type and pay_info.
        // getString throws if either field is absent, which keeps whatever was read before it.
        try {
            String paramStr = param.toString();
            JSONObject paramObject = new JSONObject(paramStr);
            payType = paramObject.getString("pay_type");
            payInfo = paramObject.getString("pay_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pay info that is empty or could not be parsed ends here with a toast, and the callback
        // is not completed.
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtils.showToast("支付数据异常 Info");
            return;
        }

        LogUtil.logDebug("pay param payType => " + payType);

        String finalPayInfo = payInfo;
        String finalPayType = payType;
        // payByType runs off the calling thread because Alipay's payV2 waits until the payment
        // ends.
        new Thread(() -> payByType(finalPayType, finalPayInfo, callback)).start();
    }

    @JavascriptInterface
    public String getAccessToken() {
        return SessionManager.INSTANCE.getAccountInfo().getAccessToken().getValue();
    }

    @JavascriptInterface
    public void refreshToken(CompletionHandler<String> callback) {
        // The callback receives the new token, or null when the refresh fails.
        TokenManager.getInstance().refreshToken(null, new TokenManager.TokenCallback() {
            @Override
            public void onRefreshed(String token) {
                callback.complete(token);
            }

            @Override
            public void onRefreshFailed(String errorMsg) {
                callback.complete(null);
            }
        });
    }

    @JavascriptInterface
    public String getClientKey() {
        // String concatenation turns a null metadata value into the text null, so null is never
        // returned.
        return "" + ApkInstaller.getMetaData(App.app, App.app.getPackageName(),
                "zhiqu_client_key");
    }

    @JavascriptInterface
    public String getGameId() {
        return "" + ApkInstaller.getMetaData(App.app, App.app.getPackageName(),
                "zhiqu_game_id");
    }

    @JavascriptInterface
    public String getMetaData() {
        return DeviceInfo.INSTANCE.buildMetaJson();
    }

    @JavascriptInterface
    public boolean isPackageInstalled(Object packageName) {
        // A null argument throws here through toString.
        return ApkInstaller.isAppInstalled(activity, packageName.toString());
    }

    private void payByType(String payType, String payInfo, CompletionHandler<String> callback) {
        String payResult;
        // Only the exact string alipay selects Alipay; any other value, including an empty one,
        // goes to Ipaynow.
        if ("alipay".equals(payType)) {
            // 支付宝支付回调
            PayTask aliPay = new PayTask(activity);
            Map<String, String> resultMap = aliPay.payV2(payInfo, true);

            String resultStatus = resultMap.get("resultStatus");
            // A missing resultStatus is switched as an empty string, because switching on null
            // would throw; it then falls to NOT_PAY.
            if (resultStatus == null) {
                resultStatus = "";
            }
            // Maps status 9000 to SUCCESS, 4000, 6004 and 8000 to FAILURE, and every other code to
            // NOT_PAY.
            switch (resultStatus) {
                case "4000":
                case "6004":
                case "8000":
                    payResult = "FAILURE";
                    break;
                case "9000":
                    payResult = "SUCCESS";
                    break;
                default:
                    payResult = "NOT_PAY";
                    break;
            }
            callback.complete(payResult);
            LogUtil.logDebug("alipay result => " + resultMap.toString());
        } else {
            //异步获取
            App.app.getAppComponent().getExecutor().execute(() -> startIpaynow(callback, payInfo));
        }
    }

    private void startIpaynow(CompletionHandler<String> callback, String payInfo) {
        // The receiver is set before pay is called, and it completes the callback from either its
        // error method or its result method.
        IpaynowPlugin.getInstance().setCustomLoading(new PayLoadingView())
                .setCallResultReceiver(new ReceivePayResult() {
                    @Override
                    public void onPluginError(Throwable e) {
                        LogUtil.logError("now pay onPluginError => " + e);
                        callback.complete("FAILURE");
                    }

                    @Override
                    public void onIpaynowTransResult(ResponseParams responseParams) {
                        String resultCode = responseParams.errorCode;
                        String payRespCode = responseParams.respCode;
                        String payRespMsg = responseParams.respMsg;

                        String payResult;
                        // A null respCode is switched as empty and so becomes FAILURE; code 01
                        // also shows the response message as a toast.
                        switch (payRespCode == null ? "" : payRespCode) {
                            case "00":
                                payResult = "SUCCESS";
                                break;
                            case "01":
                                ToastUtils.showToast("" + payRespMsg);
                                payResult = "NOT_FOUND";
                                break;
                            case "02":
                                payResult = "NOT_PAY";
                                break;
                            default:
                                payResult = "FAILURE";
                                break;
                        }
                        callback.complete(payResult);
                        LogUtil.logDebug("now pay result errorCode => " + resultCode);
                        LogUtil.logDebug("now pay result respCode => " + payRespCode);
                        LogUtil.logDebug("now pay result respMsg => " + payRespMsg);
                    }
                });
        // 调起支付SDK
        if (!launchIpaynow(payInfo)) {
            // Reached only when launchIpaynow returns false, which happens after both attempts
            // threw a NullPointerException.
            callback.complete("FAILURE");
        }
    }

    /**
     * Initializes the plugin when MessageCache reports it is not yet initialized, then starts the
     * payment. On a NullPointerException it re-initializes and retries once, unless the activity
     * is finishing. A second failure is sent to Sentry and returns false. If the activity is
     * finishing, no retry runs and true is still returned.
     */
    protected boolean launchIpaynow(String payInfo) {
        try {
            //获取插件管理实例
            if (!MessageCache.getInstance().isInited()) {
                IpaynowPlugin.getInstance().init(activity);
            }

            IpaynowPlugin.getInstance().pay(payInfo);
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (!activity.isFinishing()) {
                try {
                    IpaynowPlugin.getInstance().init(activity);
                    IpaynowPlugin.getInstance().pay(payInfo);
                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                    Sentry.captureException(e1);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loading view that shows nothing: show returns null, isShowing is always false, and messages
     * only go to the error log.
     */
    static class PayLoadingView implements IpaynowLoading {

        @Override
        public Object show() {
            return null;
        }

        @Override
        public void setLoadingMsg(String loadingMsg) {
            LogUtil.logError("now pay loadingMsg=>" + loadingMsg);
        }

        @Override
        public void dismiss() {
        }

        @Override
        public boolean isShowing() {
            return false;
        }
    }
}
