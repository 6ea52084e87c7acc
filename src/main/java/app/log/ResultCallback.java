/*
 * Callback that takes a Message2, a holder of one final string value.
 */
package app.log;

public interface ResultCallback {

    final class Message2 {

        public final String value;

        public Message2(String value) {
            this.value = value;
        }

    }

    void onResult(Message2 msg);
}
