/*
 * Holds the six views of one account row and the Account it shows. The constructor only stores
 * views that the subclass has already found. AccountItemBinding supplies setAccount, which fills
 * them. inflate leaves the choice of concrete class to DataBindingUtil, which looks up the binding
 * registered for the account_list_item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import nz.co.dorrifen.one.service.dto.Account;

/**
 * One account row of an account list; {@link AccountItemBinding} binds it.
 */
public abstract class AccountItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView availableBalanceText;
  @NonNull
  public final TextView availableBalanceLabel;
  @NonNull
  public final TextView balanceText;
  @NonNull
  public final TextView balanceLabel;
  @NonNull
  public final ImageView iconImage;

  /**
   * Null until setAccount is called. The subclass keeps the account here so it can bind it.
   */
  @Nullable
  protected Account account;

  /**
   * localFieldCount is the number of observable slots the subclass registers. The view arguments
   * must already be found from root.
   */
  protected AccountItemBindingBase(Object bindingComponent, View root, int localFieldCount,
      TextView nameText, TextView availableBalanceText, TextView availableBalanceLabel,
      TextView balanceText, TextView balanceLabel, ImageView iconImage) {
    super(bindingComponent, root, localFieldCount);
    this.nameText = nameText;
    this.availableBalanceText = availableBalanceText;
    this.availableBalanceLabel = availableBalanceLabel;
    this.balanceText = balanceText;
    this.balanceLabel = balanceLabel;
    this.iconImage = iconImage;
  }

  public abstract void setAccount(@Nullable Account account);

  @NonNull
  public static AccountItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The result type is inferred from this method's return type. The object is whatever binding
    // the mapper creates for LayoutIds.accountListItem.
    return DataBindingUtil.inflate(inflater, LayoutIds.accountListItem, parent, attachToParent);
  }
}
