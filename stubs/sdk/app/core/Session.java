// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.core;

/** The SDK's network session; AppConfig.getNetwork answers none. */
public interface Session {
}
