/*
 * Binds one list item that shows a Dorsania record: a game icon from an included layout, a label
 * button, a count text, a date and a name. setDorsania stores the record and sets bit 0x2.
 * invalidateAll sets 0x4 and also invalidates the icon binding. executeBindings takes and clears
 * the bits and reads each field of the record once, defaulting to null or 0 when the record is
 * null. It then builds the derived strings and the label's visibility, pushes them to the views
 * and the icon binding, and finally runs the icon binding's own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.text.SuperTextView;
import com.gh.zqzs.data.Dorsania;

public class DorsaniaItemBinding extends DorsaniaItemBaseBinding {

    /**
     * There are 7 slots. piece_game_icon is included under the root (slot 0) with its binding in
     * slot 5, and btn_dorsania is slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Slot 6 is the only view placed through this id map.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"piece_game_icon"},
                new int[]{5},
                new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dorsania, 6);
    }

    private final SuperTextView dorsaniaButton;

    private final TextView titleView;
    private final TextView countView;

    /**
     * Bit 0x2 means the record changed and 0x4 means a full invalidation. Bits 0x8 and 0x10 are
     * only added to the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    public DorsaniaItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DorsaniaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 6, 0, 5 and 1. Slots 2 to 4 are kept below as private
        // fields.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (PieceGameIconBinding) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Makes the included icon a child binding so that its rebinds follow this binding's.
        this.setContainedBinding(this.gameIcon);
        this.dorsaniaButton = (SuperTextView) bindings[2];
        this.dorsaniaButton.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.countView = (TextView) bindings[4];
        this.countView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDorsania(Dorsania dorsania) {
        this.dorsania = dorsania;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask that gates every record-dependent step in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // binding id of the dorsania variable
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 recomputes both the record expressions, through the 0x6 mask, and the
            // icon radius, through 0x4.
            mDirtyFlags = 0x4L;
        }
        // The icon binding has its own bits, so it is invalidated separately.
        gameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the icon binding also counts as pending here.
        if (gameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setDorsania call during the pass
            // schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalNumberPrefix = null;
        java.lang.String dorsaniaLabel = null;
        int dorsaniaLabelVisibility = 0;
        java.lang.String dorsaniaGameIconTag = null;
        int dorsaniaTotal = 0;
        java.lang.String dorsaniaGameIcon = null;
        long dorsaniaTime = 0;
        java.lang.String dorsaniaName = null;
        java.lang.String dorsaniaGameOriginalIcon = null;
        int dorsaniaLabelLength = 0;

        // Reads the field once, so every expression in this pass works from the same record.
        Dorsania dorsania = this.dorsania;

        if ((dirtyFlags & 0x6L) != 0) {



                if (dorsania != null) {
                    dorsaniaLabel = dorsania.getLabel();
                    dorsaniaGameIconTag = dorsania.getGameIconTag();
                    dorsaniaTime = dorsania.getTime();
                    dorsaniaGameIcon = dorsania.getGameIcon();
                    dorsaniaTotal = dorsania.getTotal();
                    dorsaniaName = dorsania.getName();
                    dorsaniaGameOriginalIcon = dorsania.getGameOriginalIcon();
                }


                if (dorsaniaLabel != null) {
                // A null label counts as length 0, so it is treated as empty and the button is
                // hidden.
                dorsaniaLabelLength = dorsaniaLabel.length();
                } else {
                dorsaniaLabelLength = 0;
                }
                // The prefix is looked up on every qualifying pass from titleView's resources, so
                // it follows the current configuration.
                totalNumberPrefix = titleView.getResources().getString(R.string.item_game_dorsania_total_number_of_packages);
                boolean dorsaniaLabelNotEmpty = dorsaniaLabelLength > 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(dorsaniaLabelNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the label is only shown when it has text
                dorsaniaLabelVisibility = ((dorsaniaLabelNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        java.lang.String totalNumberText = null;
        java.lang.String pieceText = null;
        if ((dirtyFlags & 0x6L) != 0) {



                // For a total of 12, this gives the prefix followed by "12". A null dorsania leaves
                // the total at 0.
                totalNumberText = totalNumberPrefix + dorsaniaTotal;
                pieceText = titleView.getResources().getString(R.string.item_game_dorsania_piece);
        }
        java.lang.String countText = null;
        if ((dirtyFlags & 0x6L) != 0) {



                // Example: a total of 12 gives the package prefix, then "12", then the piece
                // string. With a null record the middle part is "0".
                countText = totalNumberText + pieceText;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These values only reach the icon binding's setters here. The icon binding applies
            // them to its views during executeBindingsOn at the end of this pass.
            gameIcon.setIcon(dorsaniaGameIcon);
            gameIcon.setOriginalIcon(dorsaniaGameOriginalIcon);
            gameIcon.setCornerMark(dorsaniaGameIconTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dorsaniaButton, dorsaniaLabel);
            this.dorsaniaButton.setVisibility(dorsaniaLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, countText);
            // A null dorsania passes a time of 0.
            app.util.BindingAdapters.setDateYmd(this.countView, dorsaniaTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, dorsaniaName);
        }
        // The radius does not depend on dorsania, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.gameIcon.setRadius(this.getRoot().getResources().getDimension(R.dimen.game_icon_radius_9));
        }
        // Runs after the setters above, so the icon binding applies their new values in this same
        // pass.
        executeBindingsOn(gameIcon);
    }
}
