/*
 * Callback that receives a single string result; AppConfig holds one as resultListener.
 */
package app.log;

public interface StringCallback {

    void onString(String result);
}
