/*
 * Holds the views of item_banner and fills them by hand from one ChoiceCategoryData: the icon goes
 * into the image and the game's name into the title. There are no dirty flags or deferred passes,
 * so each bind call updates the views at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.ChoiceCategory;
import app.util.BindingAdapters;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_banner for the classify choice tab's banner: the image and title of one ChoiceCategoryData.
 */
public final class ItemBannerBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TextView bannerTitle;

    private ItemBannerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The root LinearLayout also serves as the item container, so both fields refer to the
        // same view.
        this.itemContainer = rootView;
        // Both lookups run once, here; bind later writes straight to the views found.
        this.bannerImage = rootView.findViewById(R.id.banner_image);
        this.bannerTitle = rootView.findViewById(R.id.banner_title);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public void bind(@NonNull ChoiceCategory.ChoiceCategoryData data) {
        BindingAdapters.loadImage(bannerImage, data.getIcon());
        // With no game the title is set to null, which a TextView shows as empty text.
        bannerTitle.setText(data.getGame() != null ? data.getGame().getName() : null);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the LinearLayout itself comes back rather than the
        // parent. It is then added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBannerBinding((LinearLayout) root);
    }
}
