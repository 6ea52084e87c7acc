/*
 * Holds the settings for one logging setup as public fields with defaults, which are read through
 * getters and written either directly or through a few setters. The constructor fixes the app id
 * and secret; every other field keeps its declared default until assigned. Some values are derived
 * on read or write: getDbFileName builds a file name from the app id when none is set,
 * setStatsDirName ignores empty input, and setSegmentLevel replaces the segment through
 * Segment.fromLevel. Most setters return this so calls can be chained; setSilent returns nothing
 * and runs ConfigUpdater.check first.
 */
package app.log;

import android.accounts.Account;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.core.ConfigUpdater;
import app.core.Session;
import app.util.StringUtils;
import app.crypto.CryptoKey;
import app.hook.AppCallback;
import app.net.NetClient;

public class AppConfig {

    /**
     * Predicate over a String array; the config keeps one in filter, which stays null unless
     * assigned, so getFilter callers must handle null.
     */
    public interface ArrayFilter {

        boolean accept(String[] value);
    }

    public Map<String, Object> customParams;
    public Account account;
    public boolean accountEnabled;
    public NetClient netClient;
    public boolean abNeeded;
    public String dbFileName;
    public String statsDirName;
    public MacProvider macProvider;
    public List<String> channels;
    public String channel;
    public boolean debugMode;
    public String appVersion;
    public CryptoKey sender;
    public String region;
    public String sessionId;
    public ErrorHandler errorHandler;
    public String channelName;
    public String appName;
    public StringCallback resultListener;
    public boolean sendEnabled;
    public boolean encrypt;
    public String processName;
    public boolean debugFlag;
    public String host;
    public Segment segment;
    public String deviceId;
    public String userAgent;
    public int sdkVersion;
    public int maxSize;
    public int flushInterval;
    public String aid;
    public String userId;
    /**
     * Fields above without an initializer start as false, 0 or null; the ones from here on carry
     * explicit defaults that hold until a caller assigns them.
     */
    public boolean enabled = true;
    public boolean macEnabled = false;
    public int retryCount = 0;
    public boolean logEnabled = true;
    public boolean sampling = false;
    public boolean uploadEnabled = true;
    public boolean apiEnabled = true;
    public boolean checkEnabled = true;
    public boolean dumpEnabled = true;
    public boolean debugEnabled = true;
    public boolean abTest = false;
    public boolean gzipEnabled = false;
    public boolean retryDisabled = false;
    public boolean testMode = false;
    public boolean trackEnabled = false;
    public boolean batchEnabled = true;
    public ArrayFilter filter = null;
    @Deprecated
    public String oldDeviceId = null;
    @Deprecated
    public String oldUserId = null;
    public boolean ignoreErrors = true;
    public boolean pageEnabled = false;
    public boolean proxyEnabled = false;
    public boolean cacheEnabled = true;
    public boolean persistEnabled = true;
    public boolean headerEnabled = true;
    public boolean forceUpload = false;
    public boolean silent = false;
    public AppCallback callback = null;
    public boolean silentMode = false;
    public boolean local = false;
    public boolean verifyEnabled = true;
    /**
     * Default of 6 returned by getThreadCount until overwritten; nothing in this class checks the
     * value's range.
     */
    public int threadCount = 6;
    public boolean autoEnabled = true;
    public boolean batchSend = true;
    public int level = 0;
    public Map<String, String> extraHeaders = null;
    public boolean eventEnabled = true;
    public String appId;
    public String appSecret;

    /**
     * Only the id and secret are set here, stored as given with no null or empty check;
     * getDbFileName later derives its default name from appId.
     */
    public AppConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getProcessName() {
        return processName;
    }

    public MacProvider getMacProvider() {
        return macProvider;
    }

    public String getStatsDirName() {
        return statsDirName;
    }

    public int getLevel() {
        return level;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public Segment getSegment() {
        return segment;
    }

    @Deprecated
    public String getOldDeviceId() {
        return oldDeviceId;
    }

    @Deprecated
    public String getOldUserId() {
        return oldUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getAid() {
        return aid;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSampling() {
        return sampling;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public boolean isAccountEnabled() {
        return accountEnabled;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isForceUpload() {
        return forceUpload;
    }

    public boolean isBatchSend() {
        return batchSend;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Reports the abTest field; abNeeded is a separate flag read by isAbNeeded.
     */
    public boolean isAbEnabled() {
        return abTest;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isApiEnabled() {
        return apiEnabled;
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public boolean isPageEnabled() {
        return pageEnabled;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public String getHost() {
        return host;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isRetryDisabled() {
        return retryDisabled;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isDumpEnabled() {
        return dumpEnabled;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller that changes it changes this
     * config; null until assigned.
     */
    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public boolean isAutoEnabled() {
        return autoEnabled;
    }

    public String getDbFileName() {
        if (TextUtils.isEmpty(dbFileName)) {
            return StringUtils.sanitize(appId) + "@bd_tea_agent.db";
        }
        return dbFileName;
    }

    public boolean isSilent() {
        return silent;
    }

    public CryptoKey getSender() {
        return sender;
    }

    public boolean isPersistEnabled() {
        return persistEnabled;
    }

    public AppCallback getCallback() {
        return callback;
    }

    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    public String getRegion() {
        return region;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public List<String> getChannels() {
        return channels;
    }

    public boolean isLocalEnabled() {
        return local;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    /**
     * Reads silentMode, which is independent of the silent flag behind isSilent and setSilent.
     */
    public boolean isSilentMode() {
        return silentMode;
    }

    public ArrayFilter getFilter() {
        return filter;
    }

    public boolean isAbNeeded() {
        return abNeeded;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isIgnoreErrors() {
        return ignoreErrors;
    }

    public boolean isMacEnabled() {
        return macEnabled;
    }

    /**
     * Stores the host as given, without validation, and returns this for chaining.
     */
    public AppConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public AppConfig setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    /**
     * ConfigUpdater.check runs before the assignment, so if it throws, silent keeps its old value;
     * unlike the other setters this returns nothing and cannot be chained.
     */
    public void setSilent(boolean silent) {
        ConfigUpdater.check(this);
        this.silent = silent;
    }

    public NetClient getNetClient() {
        return netClient;
    }

    /**
     * Any int is accepted, negatives included; the default is 0.
     */
    public AppConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public boolean isDebugFlag() {
        return debugFlag;
    }

    /**
     * Null or empty names are ignored and the previous value is kept; AppLog.init relies on
     * getStatsDirName still being empty to install its own default.
     */
    public AppConfig setStatsDirName(String statsDirName) {
        if (!TextUtils.isEmpty(statsDirName)) {
            this.statsDirName = statsDirName;
        }
        return this;
    }

    public StringCallback getResultListener() {
        return resultListener;
    }

    /**
     * Swaps segment for whatever Segment.fromLevel returns for this level; the level field, and
     * with it getLevel, stays unchanged.
     */
    public AppConfig setSegmentLevel(int level) {
        segment = Segment.fromLevel(level);
        return this;
    }

    /**
     * Returns null here whatever netClient holds; the client is reached through getNetClient
     * instead.
     */
    public Session getNetwork() {
        return null;
    }
}
