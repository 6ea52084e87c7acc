/*
 * Supplies the string returned by getMac; AppConfig holds one as macProvider.
 */
package app.log;

public interface MacProvider {
    String getMac();
}
