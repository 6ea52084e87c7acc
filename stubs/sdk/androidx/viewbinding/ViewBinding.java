// Stand-in for androidx.viewbinding.ViewBinding (viewbinding runtime, not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
