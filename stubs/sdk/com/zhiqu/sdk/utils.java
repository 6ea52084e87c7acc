// Stand-in for the signing part of the maker's own SDK (com.zhiqu.sdk, native library zhiqusdk, not to be had).
package com.zhiqu.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signatures are hex HMAC-SHA256 keyed with the app's package name (the real key lives in native code). */
public final class utils {
    private utils() {}

    /** [0] the URL to send, [1] the signature of method, URL and body. */
    public static ArrayList<String> getAPISignature(Context context, String body, String url, String method) {
        ArrayList<String> result = new ArrayList<>();
        result.add(url);
        result.add(getSignature(context, method + "\n" + url + "\n" + body));
        return result;
    }

    public static String getSignature(Context context, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(context.getPackageName().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
