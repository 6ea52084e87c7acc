/*
 * Callback that receives an event's time as a long together with its name.
 */
package app.log;

public interface TimedCallback {

    void onTimed(long event_time, String event_name);
}
