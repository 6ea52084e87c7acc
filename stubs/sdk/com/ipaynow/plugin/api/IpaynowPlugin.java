// Stand-in for the IPayNow payment plugin (vendor AAR, not on Maven Central): every payment ends unpaid (cancelled).
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.cache.MessageCache;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    /** respCode of the next payments: "02" (cancelled by the user) unless a test sets another. */
    private static String resultCode = "02";

    private Context context;
    private IpaynowLoading loading;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** For tests only: the respCode the next payments answer ("00" paid, "02" cancelled). */
    public static void setResultCodeForTest(String respCode) {
        resultCode = respCode;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        MessageCache.getInstance().setInited(true);
        return this;
    }

    public IpaynowPlugin setCustomLoading(IpaynowLoading loading) {
        this.loading = loading;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** Answers on the main thread, as the plugin does when its pay screen closes. Throws NullPointerException before init. */
    public void pay(String payInfo) {
        if (context == null) throw new NullPointerException("IpaynowPlugin.init was not called");
        ReceivePayResult target = receiver;
        ResponseParams params = new ResponseParams();
        params.respCode = resultCode;
        params.errorCode = "00".equals(resultCode) ? null : "PE007";
        params.respMsg = "00".equals(resultCode) ? "支付成功" : "支付取消";
        if (loading != null) loading.setLoadingMsg("正在支付");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onIpaynowTransResult(params);
        });
    }

    public void onActivityDestroy() {
        context = null;
        MessageCache.getInstance().setInited(false);
    }
}
