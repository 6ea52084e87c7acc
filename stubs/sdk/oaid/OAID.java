// Stand-in for the OAID helper over the MSA SDK (native library msaoaidsec, not to be had): no OAID service here, so the OAID is null.
package oaid;

import android.content.Context;

public class OAID {
    public interface Callback {
        void onOaid(String oaid);
    }

    private static OAID instance;

    private OAID() {}

    public static synchronized OAID getInstance(Context context) {
        if (instance == null) instance = new OAID();
        return instance;
    }

    public void fetch(Callback callback) {
        callback.onOaid(null);
    }
}
