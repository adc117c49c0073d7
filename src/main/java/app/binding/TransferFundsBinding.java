/*
 * Declares the transfer form's views and the view model field that a subclass binds. inflate goes
 * through DataBindingUtil with the layout id from LayoutIds, so the concrete object is whichever
 * binding the data binding mapper registers for that layout. The constructor only stores the views
 * it is given; filling them and handling setViewModel are left to the subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import nz.co.dorrifen.one.transfer.TransferFundsViewModel;
import nz.co.dorrifen.one.ui.widget.picker.PickerWidget;

/**
 * The transfer form's views and its view model; {@link TransferFundsBindingImpl} binds them.
 */
public abstract class TransferFundsBinding extends ViewDataBinding {
  @NonNull
  public final PickerWidget accountPicker;
  @NonNull
  public final LinearLayout formContainer;
  @NonNull
  public final Button transferButton;
  @NonNull
  public final TextInputEditText referenceInput;
  @NonNull
  public final TextInputLayout referenceLayout;
  @NonNull
  public final TextInputEditText dateInput;
  @NonNull
  public final TextInputLayout dateLayout;
  @NonNull
  public final EditText frequencyInput;
  @NonNull
  public final TextInputLayout frequencyLayout;
  @NonNull
  public final TextInputEditText statementInput;
  @NonNull
  public final TextInputLayout statementLayout;

  /**
   * Protected so the subclass can store and read the model it binds; null until setViewModel runs.
   */
  @Nullable
  protected TransferFundsViewModel viewModel;

  /**
   * localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass can
   * register.
   */
  protected TransferFundsBinding(Object bindingComponent, View root, int localFieldCount,
      PickerWidget accountPicker, LinearLayout formContainer, Button transferButton,
      TextInputEditText referenceInput, TextInputLayout referenceLayout, TextInputEditText dateInput,
      TextInputLayout dateLayout, EditText frequencyInput, TextInputLayout frequencyLayout,
      TextInputEditText statementInput, TextInputLayout statementLayout) {
    super(bindingComponent, root, localFieldCount);
    this.accountPicker = accountPicker;
    this.formContainer = formContainer;
    this.transferButton = transferButton;
    this.referenceInput = referenceInput;
    this.referenceLayout = referenceLayout;
    this.dateInput = dateInput;
    this.dateLayout = dateLayout;
    this.frequencyInput = frequencyInput;
    this.frequencyLayout = frequencyLayout;
    this.statementInput = statementInput;
    this.statementLayout = statementLayout;
  }

  /**
   * This class never reads viewModel itself; the subclass decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable TransferFundsViewModel viewModel);

  @NonNull
  public static TransferFundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The result's type is inferred from this method's return type, so the binding registered for
    // the layout must extend this class or the caller gets a ClassCastException.
    return DataBindingUtil.inflate(inflater, LayoutIds.transfer_funds, parent, attachToParent);
  }
}
