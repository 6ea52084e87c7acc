// Stand-in for DSBridge's DWebView (wendu.dsbridge, JitPack only; the app carries it in this package): a WebView with DSBridge's JS <-> native call protocol.
package com.gh.zqzs.common.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JS calls {@code window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"cb"}')}; a method
 * (Object, CompletionHandler) annotated @JavascriptInterface answers through the callback, a method (Object)
 * returns at once. Native calls JS through window._handleMessageFromNative once the page called _dsb.dsinit.
 */
public class DWebView extends WebView {
    public interface OnScrollChangeListener {
        void onScrollChanged(int scrollY);
    }

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue<Object>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private int callId;
    private OnScrollChangeListener scrollListener;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, "_dsbridge");
        // Only dsinit and returnValue are answered under _dsb in this stub. DSBridge's own _dsb
        // object also answers hasNativeMethod, closePage and disableJavascriptDialogBlock. Here a
        // page that calls any of those gets code -1 from dispatch, because find returns null for
        // them.
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public void dsinit(Object arg) {
                mainHandler.post(DWebView.this::flushPendingCalls);
            }

            @JavascriptInterface
            public void returnValue(Object arg) throws Exception {
                JSONObject json = (JSONObject) arg;
                int id = json.getInt("id");
                boolean complete = json.optBoolean("complete", true);
                OnReturnValue<Object> handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
                if (handler != null) {
                    Object data = json.opt("data");
                    mainHandler.post(() -> handler.onValue(data));
                }
            }
        }, "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public void callHandler(String method, Object[] args, OnReturnValue<Object> handler) {
        int id = ++callId;
        if (handler != null) handlerMap.put(id, handler);
        JSONObject info = new JSONObject();
        try {
            info.put("method", method).put("callbackId", id).put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        String script = "window._handleMessageFromNative(" + info + ")";
        if (pendingCalls != null) pendingCalls.add(script);
        else runScript(script);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrollChanged(t);
    }

    private void flushPendingCalls() {
        List<String> calls = pendingCalls;
        pendingCalls = null;
        if (calls != null) for (String script : calls) runScript(script);
    }

    private void runScript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) evaluateJavascript(script, null);
        else mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            if (target == null) return ret.toString();
            JSONObject args = new JSONObject(argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            Method method = find(target, name);
            if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) return ret.toString();
            method.setAccessible(true);
            Class<?>[] types = method.getParameterTypes();
            boolean async = types.length > 0 && types[types.length - 1] == CompletionHandler.class;
            CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                @Override
                public void complete(Object value) {
                    answer(callback, value, true);
                }

                @Override
                public void setProgressData(Object value) {
                    answer(callback, value, false);
                }
            };
            Object[] params = types.length == 2 ? new Object[]{data, handler}
                    : types.length == 0 ? new Object[0] : new Object[]{async ? handler : data};
            Object result = method.invoke(target, params);
            ret.put("code", 0);
            if (!async) ret.put("data", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /** (Object, CompletionHandler), (Object), then the argument-less forms (CompletionHandler) and (). */
    private static Method find(Object target, String name) {
        // DSBridge looks a name up only as (Object, CompletionHandler) and then (Object). This
        // stub also tries (CompletionHandler) and (), so it runs argument-less methods that the
        // library would answer with code -1.
        Class<?>[][] forms = {{Object.class, CompletionHandler.class}, {Object.class}, {CompletionHandler.class}, {}};
        for (Class<?>[] form : forms) {
            try {
                return target.getClass().getMethod(name, form);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private void answer(String callback, Object value, boolean complete) {
        if (callback == null) return;
        try {
            JSONObject ret = new JSONObject().put("code", 0).put("data", value == null ? JSONObject.NULL : value);
            runScript(callback + "(" + ret + ".data);" + (complete ? "delete window." + callback + ";" : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
