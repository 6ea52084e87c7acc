/*
 * Binds a fan row to a Fans view model: an avatar image, two text views, and a follow button. The
 * button's background, text and text colour depend on whether the user is followed. setViewModel
 * sets bit 0x1 and invalidateAll sets 0x2, and both fall inside the 0x3 mask in executeBindings.
 * That pass reads the model's fields, using false and null when the model is null, and picks one
 * resource set for each follow state. It also substitutes a default hint when the introduction is
 * empty, then applies everything to the views in one block.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.Fans;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;

public class FollowButtonBinding extends FollowButtonBaseBinding {

    /**
     * There are no included layouts and no views placed by id alone, so mapBindings fills the five
     * slots from the bound views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Slots 0 to 3 are kept here. The follow button in slot 4 lives in the superclass.
     */
    private final LinearLayout rootLayout;private final ImageView avatarView;private final CustomPainSizeTextView signatureView;private final TextView nameView;
    public FollowButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation. Bits 0x4 to 0x200
     * are only added to the local copy during a pass.
     */
    private long mDirtyFlags = -1L;
    private FollowButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0, no observable fields are tracked, so a rebind only comes
        // from setViewModel or invalidateAll.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.signatureView = (CustomPainSizeTextView) bindings[2];
        this.signatureView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.followButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(Fans viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the viewModel variable
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 passes the 0x3 mask, so every view is refreshed on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a model set during the pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the follow button background: shape_border_gray when the user is followed,
        // selector_blue_theme_fillet otherwise.
        Drawable viewModelIsFollowFollowbuttonAndroidDrawableShapeBorderGrayViewModelIsFollowEmptyFollowbuttonAndroidDrawableSelectorBlueThemeFilletFollowbuttonContextGetResourcesFollowbuttonResourcesGetStringViewModelIsFollowRFollowedRFollowHeAndroidColorColorLightBlackViewModelIsFollowCjzvdRColorColorWhite = null;
        java.lang.String viewModelIcon = null;
        java.lang.String viewModelNickname = null;
        boolean viewModelIsFollowEmpty = false;
        // Holds the follow button's text colour, resolved to an int from colorLightBlack or
        // colorWhite.
        int viewModelIsFollowFollowbuttonAndroidColorColorLightBlackViewModelIsFollowCjzvdRColorColorWhite = 0;
        java.lang.String stringFollowButton = null;
        boolean viewModelIsFollow = false;
        java.lang.String viewModelIntroduction = null;

        // Reads the field once, so every expression in this pass uses the same model.
        Fans viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves isFollow false, which selects the unfollowed look, and
                // leaves all the texts and the icon null.
                if (viewModel != null) {
                    // read viewModel.isFollow
                    viewModelIsFollow = viewModel.isFollow();
                    // read viewModel.introduction
                    viewModelIntroduction = viewModel.getIntroduction();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNickname();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFollow) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.introduction.isEmpty()
                if (viewModelIntroduction != null) {
                viewModelIntroduction.isEmpty();
                viewModelIsFollowEmpty = viewModelIntroduction.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFollowEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.isFollow ? @drawable/shape_border_gray : @drawable/selector_blue_theme_fillet
                viewModelIsFollowFollowbuttonAndroidDrawableShapeBorderGrayViewModelIsFollowEmptyFollowbuttonAndroidDrawableSelectorBlueThemeFilletFollowbuttonContextGetResourcesFollowbuttonResourcesGetStringViewModelIsFollowRFollowedRFollowHeAndroidColorColorLightBlackViewModelIsFollowCjzvdRColorColorWhite = ((viewModelIsFollow) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(followButton.getContext(), R.drawable.shape_border_gray)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(followButton.getContext(), R.drawable.selector_blue_theme_fillet)));
                // read viewModel.isFollow ? @string/followed : @string/follow_he
                stringFollowButton = ((viewModelIsFollow) ? (followButton.getResources().getString(R.string.followed)) : (followButton.getResources().getString(R.string.follow_he)));
                // read viewModel.isFollow ? @color/colorLightBlack : @color/colorWhite
                viewModelIsFollowFollowbuttonAndroidColorColorLightBlackViewModelIsFollowCjzvdRColorColorWhite = ((viewModelIsFollow) ? (getColorFromResource(followButton, R.color.colorLightBlack)) : (getColorFromResource(followButton, R.color.colorWhite)));
        }

        java.lang.String viewModelIntroductionFollowbuttonResourcesGetStringDefaultSignatureHint = null;
        // Only an introduction that is empty and non-null is replaced by default_signature_hint. A
        // null introduction, including one from a null model, reaches the view as null.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read viewModel.introduction.isEmpty() ? @string/default_signature_hint : viewModel.introduction
                    if (viewModelIsFollowEmpty) {
                        viewModelIntroductionFollowbuttonResourcesGetStringDefaultSignatureHint = nameView.getResources().getString(R.string.default_signature_hint);
                    } else {
                        viewModelIntroductionFollowbuttonResourcesGetStringDefaultSignatureHint = viewModelIntroduction;
                    }
        }
        // Example: isFollow true gives the followed string, the gray border and light black text.
        // False gives follow_he, the blue selector and white text.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string goes to the app's loadImage adapter and may be null.
            app.util.BindingAdapters.loadImage(this.avatarView, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signatureView, viewModelNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelIntroductionFollowbuttonResourcesGetStringDefaultSignatureHint);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, viewModelIsFollowFollowbuttonAndroidDrawableShapeBorderGrayViewModelIsFollowEmptyFollowbuttonAndroidDrawableSelectorBlueThemeFilletFollowbuttonContextGetResourcesFollowbuttonResourcesGetStringViewModelIsFollowRFollowedRFollowHeAndroidColorColorLightBlackViewModelIsFollowCjzvdRColorColorWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, stringFollowButton);
            this.followButton.setTextColor(viewModelIsFollowFollowbuttonAndroidColorColorLightBlackViewModelIsFollowCjzvdRColorColorWhite);
        }
    }
}
