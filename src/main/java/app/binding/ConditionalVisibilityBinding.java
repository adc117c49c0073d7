/*
 * Declares the container and divider views, plus a card-model slot, for a layout whose container
 * is shown or hidden by that model's visibility flag. A subclass supplies setVisibilityModel and
 * performs the actual binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.cards.CardItemViewModel;

public abstract class ConditionalVisibilityBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final View divider;

  protected CardItemViewModel model;

  protected ConditionalVisibilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
  }

  public abstract void setVisibilityModel(CardItemViewModel model);
}
