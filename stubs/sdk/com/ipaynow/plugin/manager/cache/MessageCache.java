// Stand-in for the IPayNow plugin's MessageCache (vendor AAR, not on Maven Central): whether the plugin is initialised.
package com.ipaynow.plugin.manager.cache;

public class MessageCache {
    private static final MessageCache INSTANCE = new MessageCache();
    private volatile boolean inited;

    public static MessageCache getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }
}
