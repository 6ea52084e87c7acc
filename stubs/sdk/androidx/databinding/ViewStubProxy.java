// Stand-in for androidx.databinding.ViewStubProxy (databinding-runtime, not served on Maven Central).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/** Holds a ViewStub of a binding; once the stub inflates, its layout is bound and getBinding() returns it. */
public class ViewStubProxy {
    private final ViewStub viewStub;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            binding = DataBindingUtil.bind(containingBinding == null ? null : containingBinding.bindingComponent,
                    inflated, stub.getLayoutResource());
            if (binding != null && containingBinding != null) {
                containingBinding.setContainedBinding(binding);
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public ViewStub getViewStub() {
        return viewStub;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
