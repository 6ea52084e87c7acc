/*
 * Binds a Game to a title, a version subtitle and an included game icon binding. setViewModel
 * marks bit 0x2, while invalidateAll marks bit 0x4 and also invalidates the included binding.
 * executeBindings pushes model values when either bit is set, sets the icon radius only on 0x4,
 * and then runs the included binding's pending work. hasPendingBindings therefore reports the
 * included binding's state as well as its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class GameInfoHeaderBinding extends ItemBinding2  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	// views
	private final android.widget.LinearLayout container;
	private final android.widget.TextView titleView;
	private final android.widget.TextView subtitleView;

	static {
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
		// The piece_game_icon include sits inside slot 0, the root container, and its binding
		// lands in slot 3 of the four-slot array.
		sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{3}, new int[]{com.beieryouxi.zqshouyou.R.layout.piece_game_icon});
		sViewsWithIds = null;
	}
	
	
	public GameInfoHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private GameInfoHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (PieceGameIconBinding) bindings[3]
			);
		setContainedBinding(this.layoutContainer);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.container.setTag(null);
		this.titleView = (android.widget.TextView) bindings[1];
		this.titleView.setTag(null);
		this.subtitleView = (android.widget.TextView) bindings[2];
		this.subtitleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x4L;
		}
		// The included binding is invalidated too, so a full refresh also redraws the icon pieces.
		layoutContainer.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (layoutContainer.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable app.model2.Game ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.model2.Game game = mViewModel;
		java.lang.String viewModelCornerMark = null;
		java.lang.String viewModelVersionSuffix = null;
		java.lang.String viewModelIcon = null;
		java.lang.String viewModelDisplayName = null;
		java.lang.String viewModelOriginalIcon = null;
		int viewModelVersionSuffixEmptyGoneVISIBLE = 0;
		boolean viewModelVersionSuffixEmpty = false;

		// A null game leaves every string null and the empty check false, so the subtitle stays
		// VISIBLE with no text.
		if ((dirtyFlags & 0x6L) != 0) {



				if (game != null) {
					// read game.cornerMark
					viewModelCornerMark = game.getCornerMark();
					// read game.versionSuffix
					viewModelVersionSuffix = game.getVersionSuffix();
					// read game.getIcon()
					viewModelIcon = game.getIcon();
					// read game.getDisplayName()
					viewModelDisplayName = game.getDisplayName();
					// read game.getOriginalIcon()
					viewModelOriginalIcon = game.getOriginalIcon();
					// read game.versionSuffix.isEmpty()
					viewModelVersionSuffixEmpty = viewModelVersionSuffix != null && viewModelVersionSuffix.isEmpty();
				}


			// Only a non-null empty suffix gives GONE; a null suffix gives VISIBLE with null text,
			// as does any non-empty one. Bits 0x10 and 0x8 stay on the local copy.
			if((dirtyFlags & 0x6L) != 0) {
				if(viewModelVersionSuffixEmpty) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}


				// read game.versionSuffix.isEmpty() ? View.GONE : View.VISIBLE
				viewModelVersionSuffixEmptyGoneVISIBLE = ((viewModelVersionSuffixEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
		}
		if ((dirtyFlags & 0x6L) != 0) {

			this.layoutContainer.setCornerMark(viewModelCornerMark);
			this.layoutContainer.setIcon(viewModelIcon);
			this.layoutContainer.setOriginalIcon(viewModelOriginalIcon);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDisplayName);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelVersionSuffix);
			this.subtitleView.setVisibility(viewModelVersionSuffixEmptyGoneVISIBLE);
		}
		// The radius comes from a fixed dimension resource, so it is applied only on a full
		// invalidate (bit 0x4) and not on every model change.
		if ((dirtyFlags & 0x4L) != 0) {

			this.layoutContainer.setRadius(getRoot().getResources().getDimension(com.beieryouxi.zqshouyou.R.dimen.game_icon_radius));
		}
		// Runs last so that the corner mark, icons and radius just handed to the included binding
		// are applied in this same pass.
		executeBindingsOn(layoutContainer);
	}
}
