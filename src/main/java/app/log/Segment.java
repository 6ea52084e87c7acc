/*
 * Value object of identifying strings (region, channel, level, ids, app key, host) plus a tags
 * array, filled once from a SegmentBuilder or produced by SegmentFactory through fromLevel. The
 * constructor copies each builder field, so changing the builder afterwards does not affect a
 * built Segment, except that tags is shared by reference. The fields stay public and non-final, so
 * a Segment can still be changed after construction.
 */
package app.log;

import app.config.SegmentFactory;

public class Segment {

    /**
     * Fluent builder whose setters return this; userId and aid have no setter, so unless those
     * public fields are assigned directly they reach the Segment as null.
     */
    public static class SegmentBuilder {

        public String deviceId;
        public String sessionId;
        public String region;
        public String channel;
        public String level;
        public String appId;
        public String appKey;
        public String[] tags;
        public String host;
        public String userId;
        public String aid;

        public SegmentBuilder region(String region) {
            this.region = region;
            return this;
        }

        public SegmentBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public SegmentBuilder level(String level) {
            this.level = level;
            return this;
        }

        public SegmentBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SegmentBuilder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Keeps the caller's array without copying, and build passes that same array on to the
         * Segment.
         */
        public SegmentBuilder tags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public SegmentBuilder host(String host) {
            this.host = host;
            return this;
        }

        /**
         * Each call makes a new Segment from the builder's current fields, so one builder can
         * produce several independent snapshots.
         */
        public Segment build() {
            return new Segment(this);
        }

        public SegmentBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public SegmentBuilder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }

    public String region;
    public String channel;
    public String level;
    public String deviceId;
    public String sessionId;
    public String userId;
    public String appId;
    public String appKey;
    public String[] tags;
    public String host;
    public String aid;

    Segment(SegmentBuilder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.channel = builder.channel;
        this.tags = builder.tags;
        this.host = builder.host;
        this.region = builder.region;
        this.level = builder.level;
        this.userId = builder.userId;
        this.sessionId = builder.sessionId;
        this.deviceId = builder.deviceId;
        this.aid = builder.aid;
    }

    /**
     * The result comes entirely from SegmentFactory.create; AppConfig.setSegmentLevel calls this.
     */
    public static Segment fromLevel(int level) {
        return SegmentFactory.create(level);
    }

    public String getRegion() {
        return region;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns the same value as getLevel: both read the level field.
     */
    public String getGroup() {
        return level;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String[] getTags() {
        return tags;
    }

    public String getHost() {
        return host;
    }
}
