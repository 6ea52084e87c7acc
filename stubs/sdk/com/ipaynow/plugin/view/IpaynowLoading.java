// Stand-in for the IPayNow plugin's loading-view interface (vendor AAR, not on Maven Central).
package com.ipaynow.plugin.view;

public interface IpaynowLoading {
    Object show();

    void setLoadingMsg(String loadingMsg);

    void dismiss();

    boolean isShowing();
}
