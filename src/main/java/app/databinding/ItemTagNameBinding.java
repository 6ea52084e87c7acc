/*
 * Abstract data-binding base for the tag-name item layout, with two text views and a category
 * variable that subclasses set through setCategory. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the item_tag_name layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.data.NewClassify;

public abstract class ItemTagNameBinding extends ViewDataBinding {
  public final TextView tagCount;

  public final TextView tagName;

  /**
   * Holds the bound category. It is written by subclass code, not by this class.
   */
  protected NewClassify.FirstCategory.SecondCategory mCategory;

  protected ItemTagNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagCount, TextView tagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagCount = tagCount;
    this.tagName = tagName;
  }

  public abstract void setCategory(NewClassify.FirstCategory.SecondCategory category);

  public static ItemTagNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is handed to inflateInternal unchanged, and no separate addView step follows.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_tag_name, root, attachToRoot, component);
  }
}
