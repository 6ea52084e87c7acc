/*
 * Binds a GameInfo to a row made of an included game icon binding, the game name, a version suffix
 * line, a label shown on two views and a tags text built from three tag lists. setGameInfo stores
 * the value, marks bit 0x2 and schedules a rebind, while invalidateAll marks bit 0x4 and
 * invalidates the included binding. executeBindings applies model values when 0x2 or 0x4 is set
 * and the icon radius only for 0x4. It finally runs the included binding's pending updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class GameInfoItemBinding2 extends ChangeGameCenterWelfareBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
	private final com.gh.zqzs.common.widget.text.SuperTextView descView;
	private final android.widget.ImageView iconView;
	private final android.widget.TextView nameView;

	static {
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
		// The icon include sits inside slot 1, the rootLayout passed to the superclass, and its
		// binding goes in slot 7; slots 8 to 13 hold the ids listed below.
		sIncludes.setIncludes(1, new String[]{"piece_game_icon"}, new int[]{7}, new int[]{com.beieryouxi.zqshouyou.R.layout.piece_game_icon});
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.ll_game_name, 8);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.iv_arrow, 9);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.ll_game_desc, 10);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.view_divider, 11);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_show_detail, 12);
		sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_welfare, 13);
	}
	
	
	public GameInfoItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}
	private GameInfoItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (PieceGameIconBinding) bindings[7]
			, (android.widget.ImageView) bindings[9]
			, (android.widget.LinearLayout) bindings[10]
			, (com.gh.zqzs.common.widget.layout.ShrinkWrapLinearLayout) bindings[8]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[12]
			, (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[2]
			, (android.widget.TextView) bindings[13]
			, (android.view.View) bindings[11]
			);
		// rootLayout is the superclass field taken from slot 1, while rootLayout3 below holds slot
		// 0, the outer ConstraintLayout.
		this.rootLayout.setTag(null);
		setContainedBinding(this.layoutStatus);
		this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout3.setTag(null);
		this.descView = (com.gh.zqzs.common.widget.text.SuperTextView) bindings[3];
		this.descView.setTag(null);
		this.iconView = (android.widget.ImageView) bindings[4];
		this.iconView.setTag(null);
		this.nameView = (android.widget.TextView) bindings[5];
		this.nameView.setTag(null);
		this.textTitle.setTag(null);
		this.textSize.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x4L;
		}
		// Invalidating layoutStatus as well makes the included binding redraw on a full refresh.
		layoutStatus.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, so anyone waiting on this
		// binding also waits for the icon.
		if (layoutStatus.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setGameInfo(@Nullable com.gh.zqzs.view.game.changeGame.record.GameInfo GameInfo) {
		this.mGameInfo = GameInfo;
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
		com.gh.zqzs.view.game.changeGame.record.GameInfo GameInfo = mGameInfo;
		java.lang.String gameInfoIcon = null;
		java.lang.String gameInfoLabel = null;
		java.lang.String gameInfoGameName = null;
		java.lang.String gameInfoVersionSuffix = null;
		java.lang.String gameInfoOriginalIcon = null;
		java.util.List<com.gh.zqzs.data.Tag> gameInfoTags = null;
		java.util.List<com.gh.zqzs.data.Tag> gameInfoRebateTags = null;
		java.util.List<com.gh.zqzs.data.Tag> gameInfoWelfare = null;
		int gameInfoVersionSuffixEmptyGoneVisible = 0;
		boolean gameInfoVersionSuffixEmpty = false;

		if ((dirtyFlags & 0x6L) != 0) {



				// A null GameInfo leaves every value null; the suffix line then stays VISIBLE with
				// no text, and the helpers below receive a null label and null lists.
				if (GameInfo != null) {
					// read gameInfo.tags
					gameInfoTags = GameInfo.getTags();
					// read gameInfo.icon
					gameInfoIcon = GameInfo.getIcon();
					// read gameInfo.versionSuffix
					gameInfoVersionSuffix = GameInfo.getVersionSuffix();
					// read gameInfo.gameName
					gameInfoGameName = GameInfo.getGameName();
					// read gameInfo.originalIcon
					gameInfoOriginalIcon = GameInfo.getOriginalIcon();
					// read gameInfo.label
					gameInfoLabel = GameInfo.getLabel();
					// read gameInfo.rebateTags
					gameInfoRebateTags = GameInfo.getRebateTags();
					// read gameInfo.welfare
					gameInfoWelfare = GameInfo.getWelfare();
					// read gameInfo.versionSuffix.isEmpty()
					gameInfoVersionSuffixEmpty = gameInfoVersionSuffix != null && gameInfoVersionSuffix.isEmpty();
				}


			if((dirtyFlags & 0x6L) != 0) {
				// Example: suffix "" gives GONE for descView, while a null or any non-empty suffix
				// gives VISIBLE. Bits 0x10 and 0x8 are set only on the local copy.
				if(gameInfoVersionSuffixEmpty) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}


				// read gameInfo.versionSuffix.isEmpty() ? View.GONE : View.VISIBLE
				gameInfoVersionSuffixEmptyGoneVisible = ((gameInfoVersionSuffixEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
		}
		if ((dirtyFlags & 0x6L) != 0) {

			// Only the icon and original icon go to the included binding here; no corner mark is
			// passed.
			this.layoutStatus.setIcon(gameInfoIcon);
			this.layoutStatus.setOriginalIcon(gameInfoOriginalIcon);

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, gameInfoVersionSuffix);
			this.descView.setVisibility(gameInfoVersionSuffixEmptyGoneVisible);
			// iconView and nameView both take their visibility from the label string, and nameView
			// also shows it as text.
			app.util.BindingAdapters.setVisibleIfNotEmpty(this.iconView, gameInfoLabel);
			app.util.BindingAdapters.setVisibleIfNotEmpty(this.nameView, gameInfoLabel);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, gameInfoLabel);
			// textTitle receives tags, rebate tags and welfare together in one call, while
			// textSize shows the game name.
			app.util.BindingAdapters.setTagsText(this.textTitle, gameInfoTags, gameInfoRebateTags, gameInfoWelfare);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSize, gameInfoGameName);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// Applied only on bit 0x4, since the dimension does not depend on the GameInfo.
			this.layoutStatus.setRadius(getRoot().getResources().getDimension(com.beieryouxi.zqshouyou.R.dimen.game_icon_radius));
		}
		// Runs after the setters so the included binding applies them in this same pass.
		executeBindingsOn(layoutStatus);
	}
}
