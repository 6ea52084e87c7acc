// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.core;

import app.log.AppConfig;

/** Checks a config before a setting changes; this stand-in sends nothing, so any setting may change. */
public final class ConfigUpdater {
    private ConfigUpdater() {}

    public static void check(AppConfig config) {
    }
}
