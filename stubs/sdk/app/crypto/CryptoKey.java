// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.crypto;

/** The SDK's payload encryption hook; AppConfig only holds one. */
public interface CryptoKey {
}
