/*
 * Concrete binding for a funds-transfer form driven by a TransferFundsViewModelV2. Eight model
 * values (ObservableField, ObservableBoolean and LiveData) each have a local slot and a dirty bit.
 * A change sets the bit, a rebind runs executeBindings, and only the views tied to set bits are
 * rewritten. The account picker's selectors and click lambdas are read only when the model is
 * replaced or everything is invalidated. The amount input is two-way: edits flow back through
 * textChangeListener into the model's getReference() field. Four ClickListener instances route
 * taps on the submit button and three input fields to onClick, which calls the current model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import el.AccountItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.common.ProgressBindings;
import app.resources.ViewIds;
import callback.ClickListener;
import nz.co.dorrifen.one.transfer.TransferFundsViewModel;
import nz.co.dorrifen.one.transfer.TransferFundsViewModelV2;
import nz.co.dorrifen.one.ui.widget.picker.AccountPickerWidgetColumn;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public class TransferFundsV2BindingImpl extends TransferFundsV2Binding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores the views with these ids at slots 10 and 11 of its twelve-slot
        // bindings array. Slot 0 is the root ScrollView.
        sViewsWithIds.put(ViewIds.transferContentLayout, 10);
        sViewsWithIds.put(ViewIds.transferInputLayout, 11);
    }
    @NonNull
    private final ScrollView scrollView;
    @Nullable
    private final View.OnClickListener submitClickListener;
    @Nullable
    private final View.OnClickListener menuClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    // Two-way binding: writes the amount text back into the view model
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change of amountInput, once the 0x200 pass installs it. It writes
            // into the same getReference() field that slot 5 observes, so set() raises 0x20. The
            // next pass then hands the same text to TextViewBindingAdapter.setText, which leaves
            // unchanged text alone, ending the round trip. With no model or no field, the edit is
            // dropped.
            String value = TextViewBindingAdapter.getTextString(amountInput);
            TransferFundsViewModel viewModelGetAmount = viewModel;
            if (viewModelGetAmount != null) {
                ObservableField<String> viewModelAmountField = viewModelGetAmount.getReference();
                if (viewModelAmountField != null) {
                    viewModelAmountField.set(value);
                }
            }
        }
    };
    /**
     * Bits: 0x1 slot 0 button-enabled flag, 0x2 slot 1 date label, 0x4 slot 2 statement field, 0x8
     * slot 3 frequency error, 0x10 slot 4 frequency, 0x20 slot 5 reference, 0x40 slot 6
     * accounts-selected flag, 0x80 slot 7 amount error, 0x100 model replaced, 0x200 full
     * invalidate. The initial -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    public TransferFundsV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChangeViewModel method serves one slot. A change reported with fieldId 0 sets its bit
     * and returns true, so the superclass requests a rebind; any other fieldId returns false. The
     * slot each method serves is fixed by the switch in onFieldChange.
     */
    private boolean onChangeViewModelVisible(LiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(ObservableField<String> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReference(ObservableField<String> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(ObservableField<String> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActive(ObservableBoolean v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField<String> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(ObservableBoolean v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 is in every mask below. One full invalidate therefore rereads all values,
                // rebinds the account picker, and attaches the listeners and the text watcher.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // button-enabled flag, 1 date label, 2 statement field, 3 frequency error, 4 frequency, 5
        // reference, 6 accounts-selected flag, 7 amount error. For example, typing an amount sets
        // the reference field, which arrives here as slot 5 and sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelReference((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAmount((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelActive((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 20 is the view model variable id, the same id setViewModel passes to
            // notifyPropertyChanged. Other ids return false.
            if (20 == variableId) {
                setViewModel((TransferFundsViewModelV2) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferFundsViewModelV2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every mask, so the next pass rereads everything from the new model and
            // moves all eight registrations onto it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source ids match the constructor's listeners: 1 is on payeeInput (date picker), 2 on
        // referenceInput (frequency options), 3 on noteInput (statement details) and 4 on
        // submitButton (confirm). With no model, a tap does nothing.
        switch(sourceId) {
            case 1: {
                TransferFundsViewModelV2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestDatePicker();
                }
                break;
            }
            case 2: {
                TransferFundsViewModelV2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.updateFrequencyOptions();
                }
                break;
            }
            case 3: {
                TransferFundsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.publishStatementDetails();
                }
                break;
            }
            case 4: {
                TransferFundsViewModelV2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onConfirmPressed();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving during this
            // pass set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferFundsViewModelV2 viewModel = this.viewModel;
        ObservableBoolean viewModelGetButtonEnabled = null;
        boolean viewModelGetButtonEnabledGetArgument = false;
        LiveData<Boolean> viewModelGetAmountError = null;
        boolean viewModelGetAmountErrorGetArgument = false;
        ObservableBoolean viewModelIsAccountsSelected = null;
        boolean viewModelGetAccountsSelectedGetArgument = false;
        ObservableField<String> viewModelGetFrequency = null;
        String viewModelGetFrequencyGet = null;
        LiveData<Boolean> viewModelGetFrequencyError = null;
        boolean viewModelGetFrequencyErrorGetArgument = false;
        ObservableField<String> viewModelGetNote = null;
        String viewModelGetNoteGet = null;
        AccountItem viewModelGetAmountAccount = null;
        Function0<Unit> viewModelGetFromAccountClick = null;
        Function0<Unit> viewModelGetToAccountClick = null;
        AccountItem viewModelGetTransactionAccount = null;
        ObservableField<String> viewModelGetLabel = null;
        String viewModelGetLabelGet = null;
        ObservableField<String> viewModelGetAmount = null;
        String viewModelGetAmountGet = null;

        if ((dirtyFlags & 0x3ffL) != 0) {

            // The 0x301 mask covers a full invalidate, a new model, or a slot 0 change. For
            // example, when only the button-enabled flag flips, the flags are 0x1, so only this
            // read and the submitButton update below run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getButtonEnabled()
                        viewModelGetButtonEnabled = viewModel.getButtonEnabled();
                    }
                    // updateRegistration replaces whatever slot 0 observed before. When there is
                    // no model, passing null removes the observer.
                    updateRegistration(0, viewModelGetButtonEnabled);

                    if (viewModelGetButtonEnabled != null) {
                        // read viewModel.getButtonEnabled().get()
                        viewModelGetButtonEnabledGetArgument = viewModelGetButtonEnabled.get();
                    }
            }

            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmountError()
                        viewModelGetAmountError = viewModel.getAmountErrorEnabled();
                    }
                    updateLiveDataRegistration(7, viewModelGetAmountError);

                    // safeUnbox gives false for a missing LiveData or a null value, so the amount
                    // error is off by default. Like slot 3, this LiveData slot reports changes
                    // only once the binding has a lifecycle owner.
                    viewModelGetAmountErrorGetArgument = ViewDataBinding.safeUnbox(viewModelGetAmountError != null ? viewModelGetAmountError.getValue() : null);
            }

            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAccountsSelected()
                        viewModelIsAccountsSelected = viewModel.getAccountsSelected();
                    }
                    updateRegistration(6, viewModelIsAccountsSelected);

                    if (viewModelIsAccountsSelected != null) {
                        viewModelGetAccountsSelectedGetArgument = viewModelIsAccountsSelected.get();
                    }
            }

            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFrequency()
                        viewModelGetFrequency = viewModel.getFrequency();
                    }
                    updateRegistration(4, viewModelGetFrequency);

                    if (viewModelGetFrequency != null) {
                        // read viewModel.getFrequency().get()
                        viewModelGetFrequencyGet = viewModelGetFrequency.get();
                    }
            }

            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFrequencyError()
                        viewModelGetFrequencyError = viewModel.getFrequencyErrorEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelGetFrequencyError);

                    viewModelGetFrequencyErrorGetArgument = ViewDataBinding.safeUnbox(viewModelGetFrequencyError != null ? viewModelGetFrequencyError.getValue() : null);
            }

            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNote()
                        viewModelGetNote = viewModel.getStatementField();
                    }
                    updateRegistration(2, viewModelGetNote);

                    if (viewModelGetNote != null) {
                        // read viewModel.getNote().get()
                        viewModelGetNoteGet = viewModelGetNote.get();
                    }
            }

            // Nothing is registered here. The picker's accounts and click lambdas are plain
            // values, reread only when the model is replaced or on a full invalidate.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        viewModelGetAmountAccount = viewModel.getToAccountSelector();
                        viewModelGetFromAccountClick = viewModel.getOnFromAccountClick();
                        viewModelGetToAccountClick = viewModel.getOnToAccountClick();
                        viewModelGetTransactionAccount = viewModel.getFromAccountSelector();
                    }
            }

            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabel()
                        viewModelGetLabel = viewModel.getDateLabel();
                    }
                    // Slot 1 observes the date label field, which ends up as payeeInput's text.
                    updateRegistration(1, viewModelGetLabel);

                    if (viewModelGetLabel != null) {
                        // read viewModel.getLabel().get()
                        viewModelGetLabelGet = viewModelGetLabel.get();
                    }
            }

            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmount()
                        viewModelGetAmount = viewModel.getReference();
                    }
                    // Slot 5 observes the reference field, the same field textChangeListener
                    // writes, and its value is shown in amountInput.
                    updateRegistration(5, viewModelGetAmount);

                    if (viewModelGetAmount != null) {
                        // read viewModel.getAmount().get()
                        viewModelGetAmountGet = viewModelGetAmount.get();
                    }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Argument order: from-account selector, from-account click lambda, to-account
            // selector, to-account click lambda, then null.
            AccountPickerWidgetColumn.bindAccounts(this.accountPicker, viewModelGetTransactionAccount, viewModelGetFromAccountClick, viewModelGetAmountAccount, viewModelGetToAccountClick, null);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.submitButton.setEnabled(viewModelGetButtonEnabledGetArgument);
        }
        // Runs only on a full invalidate. The listeners and the amount watcher are attached once
        // and read this.viewModel when they fire.
        if ((dirtyFlags & 0x200L) != 0) {

            this.submitButton.setOnClickListener(this.menuClickListener);
            // The before, on-change and after callbacks are null. textChangeListener is passed as
            // the attribute-changed listener, which the adapter calls on each text change.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, textChangeListener);
            this.payeeInput.setOnClickListener(this.backClickListener);
            this.referenceInput.setOnClickListener(this.submitClickListener);
            this.noteInput.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so the
            // value echoed back by textChangeListener is not written again.
            TextViewBindingAdapter.setText(this.amountInput, viewModelGetAmountGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            ProgressBindings.setErrorEnabled(this.amountLayout, viewModelGetAmountErrorGetArgument);
        }
        // The date label is shown in payeeInput, whose taps go to requestDatePicker.
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.payeeInput, viewModelGetLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The frequency text goes to referenceInput and its error flag to referenceLayout,
            // each with its own bit (0x10 and 0x8).
            TextViewBindingAdapter.setText(this.referenceInput, viewModelGetFrequencyGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            ProgressBindings.setErrorEnabled(this.referenceLayout, viewModelGetFrequencyErrorGetArgument);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Statement field text for noteInput, rerun on bit 0x4, a new model or a full
            // invalidate.
            TextViewBindingAdapter.setText(this.noteInput, viewModelGetNoteGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Enables the note layout from the accounts-selected flag, which is false when no
            // model or field is set.
            this.noteLayout.setEnabled(viewModelGetAccountsSelectedGetArgument);
        }
    }

    private TransferFundsV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed slots. bindings[0], the root ScrollView, is kept in this
        // class, and the other slots go to the superclass in its constructor's parameter order.
        super(bindingComponent, root, 8, (AccountPickerWidgetColumn) bindings[1], (LinearLayout) bindings[10], (Button) bindings[9],
                (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextInputEditText) bindings[4], (TextInputLayout) bindings[11],
                (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (TextInputEditText) bindings[8], (TextInputLayout) bindings[7]);
        this.accountPicker.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.submitButton.setTag(null);
        this.amountInput.setTag(null);
        this.amountLayout.setTag(null);
        this.payeeInput.setTag(null);
        this.referenceInput.setTag(null);
        this.referenceLayout.setTag(null);
        this.noteInput.setTag(null);
        this.noteLayout.setTag(null);
        setRootTag(root);
        // The numbers given to ClickListener are the sourceId values onClick switches on. All four
        // listeners exist before invalidateAll starts the first pass that attaches them.
        submitClickListener = new ClickListener(this, 2);
        menuClickListener = new ClickListener(this, 4);
        backClickListener = new ClickListener(this, 1);
        cancelClickListener = new ClickListener(this, 3);
        invalidateAll();
    }
}
