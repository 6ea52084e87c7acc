/*
 * Binds a ColumnItem to a title, a content text, a label icon and a divider line. setViewModel
 * stores the item, marks bit 0x1 and schedules a rebind. executeBindings then reads the item once,
 * works out the divider's visibility from the item type and pushes every value to its view. Both
 * methods share mDirtyFlags under the object lock, and the item is read only when bit 0x1 or 0x2
 * is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class FunctionTagBinding extends AppendTextBinding  {

	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	// views
	private final android.widget.RelativeLayout rootLayout;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// These five ids take slots 5 to 9 of the ten-slot array; mapBindings fills slots 0 to 4
		// without an entry here.
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.title_container, 5);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_content, 6);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.function_tag_container_h, 7);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_hint, 8);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.function_tag_container_v, 9);
	}
	
	
	public FunctionTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
	}
	private FunctionTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[4]
			, (android.view.View) bindings[1]
			, (com.gh.zqzs.common.widget.AutoNextLineLinearLayout) bindings[7]
			, (android.widget.LinearLayout) bindings[9]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.LinearLayout) bindings[5]
			, (com.gh.zqzs.common.widget.AppendClickableSpanTextView) bindings[6]
			, (android.widget.TextView) bindings[8]
			, (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[3]
			);
		this.textTitle.setTag(null);
		this.viewLine.setTag(null);
		this.imageIcon.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textExtra.setTag(null);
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
	public void setViewModel(@Nullable app.model2.ColumnItem ViewModel) {
		// The field is written before the flag is set, so the rebind that the flag schedules sees
		// the new item.
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(70);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.model2.ColumnItem viewModel = mViewModel;
		java.lang.String viewModelLabelIcon = null;
		java.lang.String viewModelTitle = null;
		app.model2.ColumnItem.Label viewModelLabel = null;
		java.lang.String viewModelContent = null;
		int viewModelType = 0;
		int viewModelTypeOneOrTwoVisibleInvisible = 0;
		boolean viewModelTypeOne = false;
		boolean viewModelTypeTwo = false;
		boolean viewModelTypeOneOrTwo = false;

		if ((dirtyFlags & 0x3L) != 0) {



				if (viewModel != null) {
					// read viewModel.title
					viewModelTitle = viewModel.getTitle();
					// read viewModel.content
					viewModelContent = viewModel.getContent();
					// read viewModel.label
					viewModelLabel = viewModel.getLabel();
					// read viewModel.type
					viewModelType = viewModel.getType();
				}


			// A null label, or a null item, leaves the icon URL null when it reaches
			// loadImageUrlResized.
			if (viewModelLabel != null) {
				// read viewModel.label.icon
				viewModelLabelIcon = viewModelLabel.getIcon();
			}
				// read viewModel.type == 1
				viewModelTypeOne = (viewModelType) == (1);


			// Bits 0x8 and 0x4 only record, on the local copy, which branch of type == 1 was
			// taken; mDirtyFlags never receives them.
			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelTypeOne) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
		}
		// viewModel.type == 2 is only evaluated when viewModel.type != 1
		viewModelTypeTwo = ((dirtyFlags & 0x4L) != 0) && ((viewModelType) == (2));
		// Example: type 2 gives typeOne false, bit 0x4, typeTwo true and a VISIBLE line. Type 3,
		// or a null item whose type stays 0, gives INVISIBLE, which hides the line but keeps its
		// space in the layout.
		if ((dirtyFlags & 0x3L) != 0) {

				viewModelTypeOneOrTwo = ((viewModelTypeOne) ? (true) : (viewModelTypeTwo));

			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelTypeOneOrTwo) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}

			// read (viewModel.type == 1 || viewModel.type == 2) ? View.VISIBLE : View.INVISIBLE
			viewModelTypeOneOrTwoVisibleInvisible = ((viewModelTypeOneOrTwo) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
		}
		// Every setter below runs on any model change or full invalidate, since both bits fall
		// inside 0x3; no view is updated by only one of them.
		if ((dirtyFlags & 0x3L) != 0) {

			app.util.BindingAdapters.setVisibleIfNotEmpty(this.textTitle, viewModelTitle);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelTitle);
			this.viewLine.setVisibility(viewModelTypeOneOrTwoVisibleInvisible);
			app.util.BindingAdapters.loadImageUrlResized(this.imageIcon, viewModelLabelIcon);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textExtra, viewModelContent);
		}
	}
}
