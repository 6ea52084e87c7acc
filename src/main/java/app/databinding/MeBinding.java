package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of MeFragmentBinding: the views it binds and the variables it takes.
 */
public abstract class MeBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.Boolean mLoggedIn;

    @Bindable
    protected java.lang.Boolean mSignedIn;

    @Bindable
    protected java.lang.Boolean mHasNotice;

    @Bindable
    protected java.lang.Boolean mHasVip;

    @Bindable
    protected java.lang.Boolean mHasRebate;

    @Bindable
    protected java.lang.Boolean mHasArmour;

    @Bindable
    protected java.lang.Boolean mHasRealName;

    @Bindable
    protected java.lang.Boolean mHasFeedback;

    @Bindable
    protected java.lang.Boolean mHasSaveMoney;

    @Bindable
    protected app.model2.UserInfo mUserInfo;

    @Bindable
    protected java.lang.String mUserName;

    protected MeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLoggedIn(@Nullable java.lang.Boolean loggedIn);

    public abstract void setSignedIn(@Nullable java.lang.Boolean signedIn);

    public abstract void setHasNotice(@Nullable java.lang.Boolean hasNotice);

    public abstract void setHasVip(@Nullable java.lang.Boolean hasVip);

    public abstract void setHasRebate(@Nullable java.lang.Boolean hasRebate);

    public abstract void setHasArmour(@Nullable java.lang.Boolean hasArmour);

    public abstract void setHasRealName(@Nullable java.lang.Boolean hasRealName);

    public abstract void setHasFeedback(@Nullable java.lang.Boolean hasFeedback);

    public abstract void setHasSaveMoney(@Nullable java.lang.Boolean hasSaveMoney);

    public abstract void setUserInfo(@Nullable app.model2.UserInfo userInfo);

    public abstract void setUserName(@Nullable java.lang.String userName);
}
