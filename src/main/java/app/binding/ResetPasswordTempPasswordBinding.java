/*
 * Holds the icon, title and body views of the temporary-password screen, plus a slot for its view
 * model, and inflates that layout through the data binding library. The three-argument inflate
 * supplies the library's default binding component to the four-argument form. That form inflates
 * LayoutIds.tempPasswordLoading and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import com.welveza.android.widget.ImageView;

import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel;

public abstract class ResetPasswordTempPasswordBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView bodyText;

  /**
   * Set by the subclass's setViewModel.
   */
  protected ResetPasswordTempPasswordViewModel viewModel;

  protected ResetPasswordTempPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  public static ResetPasswordTempPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordTempPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only when the inflated layout's binding is a
    // ResetPasswordTempPasswordBinding. Otherwise ClassCastException is thrown.
    return (ResetPasswordTempPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.tempPasswordLoading, root, attachToRoot, component);
  }
}
