// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.hook;

/** The SDK's lifecycle callback; AppConfig only holds one. */
public interface AppCallback {
}
