/*
 * Gives typed access to seven views through the EditPasswordBinding fields: four
 * AppCompatTextViews, two AppCompatEditTexts and a ProgressBar. It binds no data variables, so the
 * dirty flag only tracks whether a rebind is due, and executeBindings merely clears it.
 */
package app.databinding;

import android.view.View;

public class VersionInputBinding extends EditPasswordBinding  {

	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_title, 1);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_version, 2);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.et_input_version, 3);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_resource, 4);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.et_input_resource, 5);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.bt_submit, 6);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.progressBar, 7);
	}
	
	
	public VersionInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// All seven child ids are listed explicitly, in slots 1 to 7; slot 0 is the root
		// ConstraintLayout.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
	}
	private VersionInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatTextView) bindings[6]
			, (androidx.appcompat.widget.AppCompatEditText) bindings[5]
			, (androidx.appcompat.widget.AppCompatEditText) bindings[3]
			, (android.widget.ProgressBar) bindings[7]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x1 is the only flag in use; it keeps hasPendingBindings true until the
				// scheduled executeBindings clears it.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Nothing is bound, so the pass only clears the flag under the lock.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
