/*
 * Abstract binding for the view_picker_field layout: an icon plus two included TextPairBinding
 * views, with start and end PickerModel values and a label kept for subclasses to bind. The
 * three-argument inflate supplies the default DataBindingComponent and delegates to the
 * four-argument form, which inflates the layout through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import nz.co.dorrifen.one.ui.widget.picker.PickerModel;

public abstract class PickerBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextPairBinding startPicker;

  public final TextPairBinding endPicker;

  /**
   * The start model is stored here by the subclass's setStartModel and paired with startPicker.
   */
  protected PickerModel mStartModel;

  protected PickerModel mEndModel;

  protected String mLabel;

  protected PickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextPairBinding startPicker, TextPairBinding endPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.startPicker = startPicker;
    this.endPicker = endPicker;
  }

  public abstract void setStartModel(PickerModel startModel);

  public abstract void setLabel(String label);

  public abstract void setEndModel(PickerModel endModel);

  public static PickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated binding is returned typed as PickerBinding through inflateInternal's type
    // argument.
    return ViewDataBinding.<PickerBinding>inflateInternal(inflater, LayoutIds.view_picker_field, root, attachToRoot, component);
  }
}
