/*
 * Keeps the transfer form in step with its view model. Seven observables drive the button's
 * enabled state, the date, frequency, reference and statement texts, the form and progress
 * visibility, and the statement layout's enabled state. Four click listeners and a reference text
 * watcher send user actions back to the view model. Each observable is registered at local field
 * id 0 to 6, and a change sets dirty bit 0x1 to 0x40; setViewModel sets 0x80 and invalidateAll
 * sets 0x100. executeBindings snapshots and clears the flags under the lock, re-reads only the
 * fields whose masks match, and rewrites only the views those bits affect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import callback.ClickListener;
import nz.co.dorrifen.one.transfer.TransferFundsViewModel;
import nz.co.dorrifen.one.ui.ViewBindings;
import nz.co.dorrifen.one.ui.widget.picker.PickerModel;
import nz.co.dorrifen.one.ui.widget.picker.PickerWidget;

public class TransferFundsBindingImpl extends TransferFundsBinding implements ClickListener.ClickHandler {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 10 to 12 are found by view id alone. No expression writes to them.
    sViewsWithIds.put(ViewIds.referenceLayout, 10);
    sViewsWithIds.put(ViewIds.dateLayout, 11);
    sViewsWithIds.put(ViewIds.frequencyLayout, 12);
  }

  /**
   * -1 sets every bit, including 0x100, so the first pass reads everything and also attaches the
   * listeners.
   */
  private long mDirtyFlags = -1;

  private final ScrollView scrollView;

  private final ProgressBar progressBar;

  /**
   * Each click listener carries a source id for onClick: 1 is the date, 2 the frequency, 3 the
   * statement and 4 the transfer button.
   */
  private final android.view.View.OnClickListener clickListener3;

  private final android.view.View.OnClickListener clickListener1;

  private final android.view.View.OnClickListener clickListener4;

  private final android.view.View.OnClickListener clickListener2;

  // Two-way binding: writes the edited reference text back into the view model
  private androidx.databinding.InverseBindingListener referenceInverseListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change in referenceInput. With a null view model or null Reference
      // field, the edit is not stored anywhere. Otherwise, setting Reference fires
      // onReferenceChanged, which sets 0x20 and rebinds the reference text.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(referenceInput);
      TransferFundsViewModel viewModel = TransferFundsBindingImpl.this.viewModel;
      if (viewModel != null) {
        androidx.databinding.ObservableField<java.lang.String> Reference = viewModel.getReference();
        if (Reference != null) {
          Reference.set((java.lang.String)callbackArg_0);
        }
      }
    }
  };

  public TransferFundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 13 slots. Slot 0 is the scroll view and slot 1 the progress bar; slots 2
    // to 9 are the views this binding writes to or listens on.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private TransferFundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 7 sizes the base class's observer slots to match local field ids 0 to 6 in
    // onFieldChange.
    super(bindingComponent, root, 7
        , (nz.co.dorrifen.one.ui.widget.picker.PickerWidget) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (android.widget.EditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        );
    this.accountPicker.setTag(null);
    this.formContainer.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.transferButton.setTag(null);
    this.referenceInput.setTag(null);
    this.dateInput.setTag(null);
    this.frequencyInput.setTag(null);
    this.statementInput.setTag(null);
    this.statementLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener3 = new ClickListener(this, 3);
    this.clickListener1 = new ClickListener(this, 1);
    this.clickListener4 = new ClickListener(this, 4);
    this.clickListener2 = new ClickListener(this, 2);
    // Invalidate all pending bindings.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 256 is bit 0x100 alone. Every mask in executeBindings includes it, so all fields are
        // re-read, and it is the only bit that attaches the listeners.
        mDirtyFlags = 256L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
    // returns false, so the base class requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onButtonEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onDateLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onTransferInProgressChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onStatementFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onFrequencyChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onReferenceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onAccountsSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onButtonEnabledChanged(androidx.databinding.ObservableBoolean ButtonEnabled, int fieldId) {
    // fieldId 0 is the whole-object change that ObservableBoolean and ObservableField report from
    // set. Other ids are ignored and return false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onDateLabelChanged(androidx.databinding.ObservableField<java.lang.String> DateLabel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTransferInProgressChanged(androidx.databinding.ObservableBoolean TransferInProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onStatementFieldChanged(androidx.databinding.ObservableField<java.lang.String> StatementField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFrequencyChanged(androidx.databinding.ObservableField<java.lang.String> Frequency, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onReferenceChanged(androidx.databinding.ObservableField<java.lang.String> Reference, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onAccountsSelectedChanged(androidx.databinding.ObservableBoolean AccountsSelected, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 20, the view model, is accepted.
    if (20 == variableId) {
      setViewModel((nz.co.dorrifen.one.transfer.TransferFundsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(nz.co.dorrifen.one.transfer.TransferFundsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x80 lies in every mask in executeBindings, so a new view model re-reads and re-registers
      // all seven observables and both pickers.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        nz.co.dorrifen.one.transfer.TransferFundsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.updateFrequencyOptions();
        }
        break;
      }
      case 1: {
        nz.co.dorrifen.one.transfer.TransferFundsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.requestDatePicker();
        }
        break;
      }
      case 3: {
        nz.co.dorrifen.one.transfer.TransferFundsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.publishStatementDetails();
        }
        break;
      }
      case 4: {
        nz.co.dorrifen.one.transfer.TransferFundsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // The transfer button passes the fixed arguments true, true, null, null. sendTransfer
          // decides what they mean.
          viewModel.sendTransfer(true, true, null, null);
        }
        break;
      }
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing together under the lock means a change notified during this pass sets
      // bits for the next rebind instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStatementFieldGet = null;
    boolean viewModelAccountsSelectedGet = false;
    nz.co.dorrifen.one.transfer.TransferFundsViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableBoolean viewModelButtonEnabled = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelFrequency = null;
    java.lang.String viewModelFrequencyGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelDateLabel = null;
    java.lang.String viewModelDateLabelGet = null;
    PickerModel viewModelFromAccountPicker = null;
    androidx.databinding.ObservableBoolean viewModelAccountsSelected = null;
    // !viewModel.TransferInProgress.get()
    boolean viewModelTransferInProgressGetInverse = false;
    boolean viewModelTransferInProgressGet = false;
    nz.co.dorrifen.one.ui.widget.picker.PickerModel viewModelToAccountPicker = null;
    java.lang.String viewModelReferenceGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelReference = null;
    boolean viewModelButtonEnabledGet = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelStatementField = null;
    androidx.databinding.ObservableBoolean viewModelTransferInProgress = null;

    // 0x1ff covers all nine bits. If none is set, no field is read.
    if ((dirtyFlags & 0x1ffL) != 0) {


      if ((dirtyFlags & 0x181L) != 0) {

          if (viewModel != null) {
            // read viewModel.ButtonEnabled
            viewModelButtonEnabled = viewModel.getButtonEnabled();
          }
          // updateRegistration points slot 0's observer at the current object, or drops it when
          // that object is null. This means observables from a replaced view model no longer
          // trigger rebinds.
          updateRegistration(0, viewModelButtonEnabled);



          if (viewModelButtonEnabled != null) {
            // read viewModel.ButtonEnabled.get()
            viewModelButtonEnabledGet = viewModelButtonEnabled.get();
          }
      }
      if ((dirtyFlags & 0x182L) != 0) {

          if (viewModel != null) {
            // read viewModel.DateLabel
            viewModelDateLabel = viewModel.getDateLabel();
          }
          updateRegistration(1, viewModelDateLabel);



          if (viewModelDateLabel != null) {
            // read viewModel.DateLabel.get()
            viewModelDateLabelGet = viewModelDateLabel.get();
          }
      }
      if ((dirtyFlags & 0x184L) != 0) {

          if (viewModel != null) {
            // read viewModel.TransferInProgress
            viewModelTransferInProgress = viewModel.getTransferInProgress();
          }
          updateRegistration(2, viewModelTransferInProgress);



          if (viewModelTransferInProgress != null) {
            // read viewModel.TransferInProgress.get()
            viewModelTransferInProgressGet = viewModelTransferInProgress.get();
          }


          // read !viewModel.TransferInProgress.get()
          viewModelTransferInProgressGetInverse = !viewModelTransferInProgressGet;
      }
      if ((dirtyFlags & 0x188L) != 0) {

          if (viewModel != null) {
            // read viewModel.StatementField
            viewModelStatementField = viewModel.getStatementField();
          }
          updateRegistration(3, viewModelStatementField);



          if (viewModelStatementField != null) {
            // read viewModel.StatementField.get()
            viewModelStatementFieldGet = viewModelStatementField.get();
          }
      }
      if ((dirtyFlags & 0x190L) != 0) {

          if (viewModel != null) {
            // read viewModel.Frequency
            viewModelFrequency = viewModel.getFrequency();
          }
          updateRegistration(4, viewModelFrequency);



          if (viewModelFrequency != null) {
            // read viewModel.Frequency.get()
            viewModelFrequencyGet = viewModelFrequency.get();
          }
      }
      if ((dirtyFlags & 0x1a0L) != 0) {

          if (viewModel != null) {
            // read viewModel.Reference
            viewModelReference = viewModel.getReference();
          }
          updateRegistration(5, viewModelReference);



          if (viewModelReference != null) {
            // read viewModel.Reference.get()
            viewModelReferenceGet = viewModelReference.get();
          }
      }
      if ((dirtyFlags & 0x1c0L) != 0) {

          if (viewModel != null) {
            // read viewModel.AccountsSelected
            viewModelAccountsSelected = viewModel.getAccountsSelected();
          }
          updateRegistration(6, viewModelAccountsSelected);



          if (viewModelAccountsSelected != null) {
            // read viewModel.AccountsSelected.get()
            viewModelAccountsSelectedGet = viewModelAccountsSelected.get();
          }
      }
      // The pickers are read without registration, so only bits 0x80 and 0x100 refresh them.
      if ((dirtyFlags & 0x180L) != 0) {



          if (viewModel != null) {
            // read viewModel.ToAccountPicker
            viewModelToAccountPicker = viewModel.getToAccountPicker();
            // read viewModel.FromAccountPicker
            viewModelFromAccountPicker = viewModel.getFromAccountPicker();
          }
      }
    }
    if ((dirtyFlags & 0x180L) != 0) {
      // With a null view model, both pickers are passed as null. The label string is looked up
      // from the picker's resources on each such pass.
      PickerWidget.bind(this.accountPicker, viewModelFromAccountPicker, viewModelToAccountPicker, accountPicker.getResources().getString(ResourceIds.accountPickerLabel));
    }
    if ((dirtyFlags & 0x184L) != 0) {
      ViewBindings.setVisibleOrGone(this.formContainer, viewModelTransferInProgressGetInverse);
      ViewBindings.setVisibleOrGone(this.progressBar, viewModelTransferInProgressGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      this.transferButton.setEnabled(viewModelButtonEnabledGet);
    }
    // Only a full invalidation attaches the listeners and the watcher, not a new view model. They
    // look up the view model at event time, so they need no rebinding.
    if ((dirtyFlags & 0x100L) != 0) {

      this.transferButton.setOnClickListener(clickListener4);
      TextViewBindingAdapter.setTextWatcher(this.referenceInput, null, null, null, referenceInverseListener);
      this.dateInput.setOnClickListener(clickListener1);
      this.frequencyInput.setOnClickListener(clickListener2);
      this.statementInput.setOnClickListener(clickListener3);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

      // Example: a user types "Rent", the inverse listener stores "Rent" in Reference, bit 0x20 is
      // set, and this line writes "Rent" back to the same input.
      TextViewBindingAdapter.setText(this.referenceInput, viewModelReferenceGet);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      TextViewBindingAdapter.setText(this.dateInput, viewModelDateLabelGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {

      TextViewBindingAdapter.setText(this.frequencyInput, viewModelFrequencyGet);
    }
    if ((dirtyFlags & 0x188L) != 0) {

      TextViewBindingAdapter.setText(this.statementInput, viewModelStatementFieldGet);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

      // A null view model or AccountsSelected field leaves the statement layout disabled.
      this.statementLayout.setEnabled(viewModelAccountsSelectedGet);
    }
  }
}
