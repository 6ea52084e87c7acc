/*
 * Callback contract that receives an int value on start and on stop.
 */
package app.callback;

public interface IntCallback {
    void onStart(int n);
    void onStop(int n);
}
