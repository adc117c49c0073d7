/*
 * Abstract binding for the set-new-password screen that exposes its views as public final fields.
 * These are three password inputs with their layouts, several icons, help and hint texts, an error
 * text, a submit button and the scrolling content. Subclasses implement setViewModel, the model is
 * kept in mViewModel, and getViewModel returns it unchanged. The three-argument inflate supplies
 * the default DataBindingComponent and delegates to the four-argument form, which inflates
 * activity_set_new_password through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordViewModel;

public abstract class SetNewPasswordBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatImageView clearIconView;

  public final TextInputEditText confirmPasswordField;

  public final TextInputLayout confirmPasswordLayout;

  public final TextInputEditText currentPasswordField;

  public final TextInputLayout currentPasswordLayout;

  public final TextView errorText;

  public final AppCompatImageView helpIcon;

  public final TextView helpText;

  public final AppCompatImageView hintIcon;

  public final TextView hintText;

  public final ScrollView content;

  public final TextInputEditText newPasswordField;

  public final TextInputLayout newPasswordLayout;

  public final AppCompatImageView showPasswordIcon;

  public final MaterialButton submitButton;

  protected SetNewPasswordViewModel mViewModel;

  /**
   * The parameter order differs from the field order: the new-password pair follows the
   * current-password pair, errorText comes after showPasswordIcon, and content is last. Callers
   * must pass views in this parameter order, while the fields themselves are assigned by name.
   */
  protected SetNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatImageView clearIconView,
      TextInputEditText confirmPasswordField, TextInputLayout confirmPasswordLayout,
      TextInputEditText currentPasswordField, TextInputLayout currentPasswordLayout,
      TextInputEditText newPasswordField, TextInputLayout newPasswordLayout,
      AppCompatImageView helpIcon, TextView helpText,
      AppCompatImageView hintIcon, TextView hintText,
      AppCompatImageView showPasswordIcon, TextView errorText,
      MaterialButton submitButton, ScrollView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.clearIconView = clearIconView;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPasswordField = currentPasswordField;
    this.currentPasswordLayout = currentPasswordLayout;
    this.newPasswordField = newPasswordField;
    this.newPasswordLayout = newPasswordLayout;
    this.helpIcon = helpIcon;
    this.helpText = helpText;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
    this.showPasswordIcon = showPasswordIcon;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.content = content;
  }

  public abstract void setViewModel(SetNewPasswordViewModel viewModel);

  /**
   * Returns whatever a subclass last stored in mViewModel, or null if nothing has been stored yet.
   */
  public SetNewPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public static SetNewPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent is passed so the deprecated four-argument overload does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetNewPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SetNewPasswordBinding>inflateInternal(inflater, LayoutIds.activity_set_new_password, root, attachToRoot, component);
  }
}
