/*
 * Declares the views of a second transfer form together with a slot for its view model. The views
 * are an account picker column, a fields container, a submit button, and amount, payee, reference
 * and note inputs, each paired with its text input layout. The constructor only stores the views
 * that a subclass finds in the inflated layout. setViewModel is left to that subclass, which
 * decides how a TransferFundsViewModelV2 is bound.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.dorrifen.one.transfer.TransferFundsViewModelV2;
import nz.co.dorrifen.one.ui.widget.picker.AccountPickerWidgetColumn;

public abstract class TransferFundsV2Binding extends ViewDataBinding {
  public final AccountPickerWidgetColumn accountPicker;

  public final LinearLayout fieldsContainer;

  public final Button submitButton;

  public final TextInputEditText amountInput;

  public final TextInputLayout amountLayout;

  public final TextInputEditText payeeInput;

  public final TextInputLayout payeeLayout;

  public final TextInputEditText referenceInput;

  public final TextInputLayout referenceLayout;

  public final TextInputEditText noteInput;

  public final TextInputLayout noteLayout;

  /**
   * Protected, so the subclass that implements setViewModel can store the model and read it while
   * binding.
   */
  protected TransferFundsViewModelV2 viewModel;

  protected TransferFundsV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountPickerWidgetColumn accountPicker, LinearLayout fieldsContainer, Button submitButton,
      TextInputEditText amountInput, TextInputLayout amountLayout, TextInputEditText payeeInput,
      TextInputLayout payeeLayout, TextInputEditText referenceInput,
      TextInputLayout referenceLayout, TextInputEditText noteInput, TextInputLayout noteLayout) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPicker = accountPicker;
    this.fieldsContainer = fieldsContainer;
    this.submitButton = submitButton;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.payeeInput = payeeInput;
    this.payeeLayout = payeeLayout;
    this.referenceInput = referenceInput;
    this.referenceLayout = referenceLayout;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
  }

  public abstract void setViewModel(TransferFundsViewModelV2 viewModel);
}
