/*
 * Holds a list row's views as public final fields, all supplied through the constructor, together
 * with the CardItemV2 the row displays. Subclasses implement setItem and can keep the item in the
 * protected mItem field; this class holds no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.CardItemV2;

public abstract class ListItemBinding extends ViewDataBinding {
  public final LinearLayout actionLayout;

  public final TextView actionText;

  public final TextView detailText;

  public final View dividerView;

  public final ImageView iconView;

  public final LinearLayout rootLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  protected CardItemV2 mItem;

  /**
   * The parameter order differs from the field declaration order, but each field is assigned by
   * name, so only callers must follow this parameter order.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, ImageView iconView, TextView actionText, TextView detailText,
      TextView subtitleText, View dividerView, LinearLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.iconView = iconView;
    this.actionText = actionText;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setItem(CardItemV2 item);
}
