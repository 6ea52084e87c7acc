/*
 * Callback that receives an error message together with its throwable.
 */
package app.log;

public interface ErrorHandler {

    void onError(String message, Throwable throwable);
}
