/*
 * Holds the views of the code-entry screen and binds no variables. The constructor resolves the
 * tagged root and sixteen id-mapped views, passes the id views to the parent and keeps only the
 * root here. executeBindings writes to no view; it only clears the flag that invalidateAll sets,
 * so hasPendingBindings reports true between those two calls.
 */
package app.databinding;

import android.inputmethodservice.KeyboardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

public class InputCodeBinding extends InputCodeBindingBase {

    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll and the
     * first executeBindings run.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.container_main, 3);
        sViewsWithIds.put(R.id.et_first_number, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.btn_switch_way, 6);
        sViewsWithIds.put(R.id.container_input, 7);
        sViewsWithIds.put(R.id.tv_hint, 8);
        sViewsWithIds.put(R.id.edit_text_container, 9);
        sViewsWithIds.put(R.id.et_one, 10);
        sViewsWithIds.put(R.id.et_two, 11);
        sViewsWithIds.put(R.id.et_three, 12);
        sViewsWithIds.put(R.id.et_four, 13);
        sViewsWithIds.put(R.id.tv_error_hint, 14);
        sViewsWithIds.put(R.id.tv_get_code, 15);
        sViewsWithIds.put(R.id.keyboard, 16);
    }

    public InputCodeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 is the tagged root and 1 to 16 are the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private InputCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from slot order: btn_next from slot 5 comes first,
        // and the four digit fields are passed as slots 13, 10, 12 and 11.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (EditText) bindings[4]
                , (EditText) bindings[13]
                , (EditText) bindings[10]
                , (EditText) bindings[12]
                , (EditText) bindings[11]
                , (ImageView) bindings[1]
                , (KeyboardView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
        );


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // There is no setter, so this method is the only place that sets a flag after
            // construction.
            mDirtyFlags = 0x01;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is all a pass does and ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
