// Stand-in for ByteDance AppLog's InitConfig (not on Maven Central).
package com.bytedance.applog;

/**
 * Stores its values without the SDK's getters, so nothing reads them back.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private String appName;
    private boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }
}
