/*
 * Fills two text views from a GameEvent: the day goes to textFirst and the month to textThird
 * whenever a rebind runs with a dirty bit in 0x3. The views come from a four-slot mapping of the
 * layout, and the constructor's invalidateAll schedules the first bind.
 */
package app.databinding;

import android.view.View;

public class EventContentBinding extends ThreeTextBinding  {

	private static final android.util.SparseIntArray sViewsWithIds;
	/**
	 * Starts with all bits set, so hasPendingBindings reports true even before the constructor
	 * narrows the flags to 0x2.
	 */
	private long mDirtyFlags = -1L;
	// views
	private final android.widget.LinearLayout eventContainer;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_event_content, 3);
	}
	
	
	public EventContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Only tv_event_content gets an explicit slot, number 3; mapBindings fills the other slots
		// itself.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
	}
	private EventContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[1]
			);
		this.eventContainer = (android.widget.LinearLayout) bindings[0];
		this.eventContainer.setTag(null);
		this.textFirst.setTag(null);
		this.textThird.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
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
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a change that arrives during binding sets
			// a fresh bit for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.model2.GameEvent event = mViewModel;
		java.lang.String eventMonth = null;
		java.lang.String eventDay = null;

		if ((dirtyFlags & 0x3L) != 0) {



				// A null event leaves both strings null, so both text views are cleared.
				if (event != null) {
					// read event.month
					eventMonth = event.getMonth();
					// read event.day
					eventDay = event.getDay();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, eventDay);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, eventMonth);
		}
	}
}
