// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.net;

/** The SDK's HTTP client hook; AppConfig only holds one. */
public interface NetClient {
}
