/*
 * Binds an authorise-payment view model to a PIN-entry layout with three buttons, a prompt, help
 * and error text, and four attempt indicators. Eleven observables are registered under local field
 * ids 0 to 10, and a change in field n sets bit 1<<n in dirtyFlags; setViewModel adds 0x800 and
 * invalidateAll sets 0x1000. executeBindings snapshots the bits, rereads only the observables
 * whose own bit or a global bit is set, and updates the matching views. Text typed into the PIN
 * field flows back into the model's answer LiveData, and button clicks reach the model through
 * onClick.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.DrawableRes;
import app.resources.ViewIds;

import callback.ClickListener;

import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentViewModel;
import nz.co.dorrifen.one.ui.ViewBindings;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

public class AuthorisePaymentBinding2 extends AuthorisePaymentBinding implements ClickListener.ClickHandler {
    /**
     * There is no include table; the sparse table maps the contentFrame view id to slot 14, so
     * that view is found by id and passed to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_INCLUDES;
    private final Button submitButton;
    private final TextInputEditText pinEditText;
    private final FrameLayout pinContainer;
    private final FrameLayout pinContainerFrame;
    private InverseBindingListener pinInverseBindingListener;
    private long dirtyFlags;
    private final android.view.View.OnClickListener onSubmitClickListener;
    private final android.view.View.OnClickListener onCancelClickListener;
    private final android.view.View.OnClickListener onBackClickListener;

    static {
        INCLUDES = null;
        SPARSE_INCLUDES = new SparseIntArray();
        AuthorisePaymentBinding2.SPARSE_INCLUDES.put(ViewIds.contentFrame, 14);
    }

    public AuthorisePaymentBinding2(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills a 15-slot array from the inflated view. The private constructor hands
        // slots 1, 3, 5 to 12 and 14 to the superclass and keeps slots 0, 2, 4 and 13 itself.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, AuthorisePaymentBinding2.INCLUDES, AuthorisePaymentBinding2.SPARSE_INCLUDES));
    }

    private AuthorisePaymentBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 11, (View) array[7], (View) array[8], (View) array[9], (View) array[10], (Button) array[11], (Button) array[12], (TextView) array[1], (FrameLayout) array[14], (TextView) array[6], (TextInputLayout) array[3], (TextView) array[5]);
        // Inverse binding for the PIN field: it reads the field's current text and writes it into
        // the model's answer LiveData, doing nothing while the model or that LiveData is null. If
        // the LiveData reports the change through local field 7, bit 0x80 reruns the block that
        // sets the PIN text.
        this.pinInverseBindingListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String a = TextViewBindingAdapter.getTextString(AuthorisePaymentBinding2.this.pinEditText);
                final AuthorisePaymentViewModel mViewModel = AuthorisePaymentBinding2.this.mViewModel;
                if (mViewModel != null) {
                    final MutableLiveData<String> answer = mViewModel.getAnswer();
                    if (answer != null) {
                        answer.setValue(a);
                    }
                }
            }
        };
        this.dirtyFlags = -1L;
        this.dividerTop.setTag((Object) null);
        this.dividerBottom.setTag((Object) null);
        this.spacerOne.setTag((Object) null);
        this.spacerTwo.setTag((Object) null);
        this.approveButton.setTag((Object) null);
        this.pinContainer = (FrameLayout) array[0];
        this.pinContainer.setTag((Object) null);
        this.pinContainerFrame = (FrameLayout) array[13];
        this.pinContainerFrame.setTag((Object) null);
        this.submitButton = (Button) array[2];
        this.submitButton.setTag((Object) null);
        this.pinEditText = (TextInputEditText) array[4];
        this.pinEditText.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.amountText.setTag((Object) null);
        this.passwordLayout.setTag((Object) null);
        this.errorText.setTag((Object) null);
        this.setRootTag(view);
        // Source ids: 2 goes to approveButton, 3 to cancelButton and 1 to submitButton, as
        // attached in executeBindings; onClick switches on them.
        this.onSubmitClickListener = new ClickListener(this, 2);
        this.onCancelClickListener = new ClickListener(this, 3);
        this.onBackClickListener = new ClickListener(this, 1);
        // Replaces the -1 start value with only bit 0x1000 and schedules the first pass, which
        // attaches listeners and the text watcher even before a model is set.
        this.invalidateAll();
    }

    /**
     * Reached from local field 7, the answer LiveData. Field id 0 sets bit 0x80, which the 0x1880
     * block uses to rewrite the PIN text; other field ids return false.
     */
    private boolean onChangeAnswer(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Local field 9, attempts remaining. Bit 0x200 falls inside the 0x1A00 mask that recomputes
     * the indicator drawables and the attempts text.
     */
    private boolean onChangeAttemptsRemaining(final MutableLiveData<Integer> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Local field 1, the button label. Bit 0x2 reruns the 0x1802 block that sets cancelButton's
     * text.
     */
    private boolean onChangeButtonLabel(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Local field 0, question visible. Bit 0x1 reruns the 0x1801 block that enables or disables
     * the PIN field.
     */
    private boolean onChangeQuestionVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Local field 2, input type. Bit 0x4 reruns the 0x1804 block that sets the PIN field's input
     * type.
     */
    private boolean onChangeInputType(final ObservableInt observableInt, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Dispatched from local field 5, which executeBindings registers for getSubmitEnabled. Bit
     * 0x20 reruns the 0x1820 block that enables cancelButton.
     */
    private boolean onChangeLastAttempt(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Local field 6, help text. Bit 0x40 reruns the 0x1840 block that fills titleText.
     */
    private boolean onChangeHelpText(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Local field 8, loading. Bit 0x100 reruns the 0x1900 block for pinContainerFrame's
     * visibility.
     */
    private boolean onChangeLoading(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Local field 3, processing. Bit 0x8 reruns the 0x1808 block that toggles submitButton and
     * titleText.
     */
    private boolean onChangeProcessing(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Dispatched from local field 4, which executeBindings registers for getLastAttempt. Bit 0x10
     * reruns the 0x1810 block for errorText's visibility.
     */
    private boolean onChangeSubmitEnabled(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Local field 10, the prompt. Bit 0x400 falls in the 0x1C00 mask that sets the password layout
     * hint.
     */
    private boolean onChangePrompt(final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
            return true;
        }
    }

    /**
     * Only this binding's own bits count; it holds no included bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, which every mask in executeBindings includes, so the next pass
            // rereads all observables and reattaches listeners. Other pending bits are dropped
            // because that pass covers them.
            this.dirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each local field id is the one used by updateRegistration or updateLiveDataRegistration
        // in executeBindings, and the cast must match the type registered there. Ids outside 0 to
        // 10 return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangePrompt((MutableLiveData<String>) object, fieldId);
            }
            case 9: {
                return this.onChangeAttemptsRemaining((MutableLiveData<Integer>) object, fieldId);
            }
            case 8: {
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            }
            case 7: {
                return this.onChangeAnswer((MutableLiveData<String>) object, fieldId);
            }
            case 6: {
                return this.onChangeHelpText((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return this.onChangeLastAttempt((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return this.onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return this.onChangeProcessing((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return this.onChangeInputType((ObservableInt) object, fieldId);
            }
            case 1: {
                return this.onChangeButtonLabel((MutableLiveData<String>) object, fieldId);
            }
            case 0: {
                return this.onChangeQuestionVisible((ObservableBoolean) object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 20 is accepted and routed to setViewModel; any other id returns false.
        if (20 == variableId) {
            this.setViewModel((AuthorisePaymentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final AuthorisePaymentViewModel mViewModel) {
        // The field is assigned before bit 0x800 is set, so the scheduled pass reads the new
        // model. Because 0x800 is in every mask, all observables are re-registered against it.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // With no model set, each click is ignored. Source ids 1 and 2 both call submit, and 3
        // calls onPositiveButtonClicked.
        switch (sourceId) {
            default: {
                break;
            }
            case 3: {
                final AuthorisePaymentViewModel mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.onPositiveButtonClicked();
                    break;
                }
                break;
            }
            case 2: {
                final AuthorisePaymentViewModel mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModel2.submit();
                    break;
                }
                break;
            }
            case 1: {
                final AuthorisePaymentViewModel mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    mViewModel3.submit();
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long longValue;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands during this pass sets new
            // bits and triggers a later pass.
            longValue = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AuthorisePaymentViewModel mViewModel = this.mViewModel;
        boolean processing;
        boolean cancelEnabled;
        Drawable dividerTopDrawable;
        String attemptsText;
        Drawable dividerBottomDrawable;
        String prompt;
        String helpText;
        String answer;
        Drawable spacerTwoDrawable;
        Drawable spacerOneDrawable;
        boolean errorVisible;
        boolean inputEnabled;
        int inputType;
        boolean loading;
        boolean titleVisible;
        String buttonLabel;
        // 0x1FFF covers the eleven field bits plus 0x800 and 0x1000; if none is set, every value
        // falls back to its default in the else branch below.
        if ((0x1FFFL & longValue) != 0x0L) {
            // Each block below uses the mask 0x1800 plus its field bit, so it runs when the model
            // was replaced, on a full invalidation, or when its own observable changed. Example:
            // if only loading changed, the flags are 0x100 and only the 0x1900 block rereads.
            if ((longValue & 0x1801L) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (mViewModel != null) {
                    observableBoolean = mViewModel.getQuestionVisible();
                } else {
                    observableBoolean = null;
                }
                // updateRegistration moves the listener for local field 0 onto the current
                // observable, or drops it when that is null, so a new model's observables start
                // reporting.
                this.updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    inputEnabled = observableBoolean.get();
                } else {
                    inputEnabled = false;
                }
            } else {
                inputEnabled = false;
            }
            if ((longValue & 0x1802L) != 0x0L) {
                LiveData<String> liveData;
                if (mViewModel != null) {
                    liveData = mViewModel.getButtonLabel();
                } else {
                    liveData = null;
                }
                // LiveData fields use updateLiveDataRegistration instead; getValue can return null
                // before any value has been set.
                this.updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    buttonLabel = liveData.getValue();
                } else {
                    buttonLabel = null;
                }
            } else {
                buttonLabel = null;
            }
            if ((longValue & 0x1804L) != 0x0L) {
                ObservableInt observableInt;
                if (mViewModel != null) {
                    observableInt = mViewModel.getInputType();
                } else {
                    observableInt = null;
                }
                this.updateRegistration(2, observableInt);
                if (observableInt != null) {
                    inputType = observableInt.get();
                } else {
                    inputType = 0;
                }
            } else {
                inputType = 0;
            }
            if ((longValue & 0x1808L) != 0x0L) {
                ObservableBoolean observableBoolean2;
                if (mViewModel != null) {
                    observableBoolean2 = mViewModel.getProcessing();
                } else {
                    observableBoolean2 = null;
                }
                this.updateRegistration(3, observableBoolean2);
                if (observableBoolean2 != null) {
                    processing = observableBoolean2.get();
                } else {
                    processing = false;
                }
                // titleVisible is the inverse of processing, so submitButton and titleText swap
                // visibility below.
                titleVisible = !processing;
            } else {
                processing = false;
                titleVisible = false;
            }
            if ((longValue & 0x1810L) != 0x0L) {
                ObservableBoolean observableBoolean3;
                if (mViewModel != null) {
                    observableBoolean3 = mViewModel.getLastAttempt();
                } else {
                    observableBoolean3 = null;
                }
                this.updateRegistration(4, observableBoolean3);
                if (observableBoolean3 != null) {
                    errorVisible = observableBoolean3.get();
                } else {
                    errorVisible = false;
                }
            } else {
                errorVisible = false;
            }
            if ((longValue & 0x1820L) != 0x0L) {
                ObservableBoolean observableBoolean4;
                if (mViewModel != null) {
                    observableBoolean4 = mViewModel.getSubmitEnabled();
                } else {
                    observableBoolean4 = null;
                }
                this.updateRegistration(5, observableBoolean4);
                if (observableBoolean4 != null) {
                    cancelEnabled = observableBoolean4.get();
                } else {
                    cancelEnabled = false;
                }
            } else {
                cancelEnabled = false;
            }
            if ((longValue & 0x1840L) != 0x0L) {
                LiveData<String> liveData2;
                if (mViewModel != null) {
                    liveData2 = mViewModel.getHelpText();
                } else {
                    liveData2 = null;
                }
                this.updateLiveDataRegistration(6, liveData2);
                if (liveData2 != null) {
                    helpText = liveData2.getValue();
                } else {
                    helpText = null;
                }
            } else {
                helpText = null;
            }
            if ((longValue & 0x1880L) != 0x0L) {
                LiveData<String> liveData3;
                if (mViewModel != null) {
                    liveData3 = mViewModel.getAnswer();
                } else {
                    liveData3 = null;
                }
                this.updateLiveDataRegistration(7, liveData3);
                if (liveData3 != null) {
                    answer = liveData3.getValue();
                } else {
                    answer = null;
                }
            } else {
                answer = null;
            }
            if ((longValue & 0x1900L) != 0x0L) {
                ObservableBoolean observableBoolean5;
                if (mViewModel != null) {
                    observableBoolean5 = mViewModel.getLoading();
                } else {
                    observableBoolean5 = null;
                }
                this.updateRegistration(8, observableBoolean5);
                if (observableBoolean5 != null) {
                    loading = observableBoolean5.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // 0x1A00 is field bit 0x200 plus the model bit and the full bit.
            final long attemptsFlags = longValue & 0x1A00L;
            if (attemptsFlags != 0L) {
                LiveData<Integer> liveData4;
                if (mViewModel != null) {
                    liveData4 = mViewModel.getAttemptsRemaining();
                } else {
                    liveData4 = null;
                }
                this.updateLiveDataRegistration(9, liveData4);
                Integer attempts;
                if (liveData4 != null) {
                    attempts = liveData4.getValue();
                } else {
                    attempts = null;
                }
                // safeUnbox turns a null Integer into 0, so a missing value shows every indicator
                // as used; the text is built from the boxed value, not from remaining.
                final int remaining = ViewDataBinding.safeUnbox(attempts);
                attemptsText = attempts + " attempts remaining";
                // each indicator shows the used drawable once fewer attempts remain than its position
                final boolean belowOne = remaining < 1;
                final boolean belowTwo = remaining < 2;
                final boolean belowThree = remaining < 3;
                final boolean belowFour = remaining < 4;
                if (attemptsFlags != 0L) {
                    longValue |= belowOne ? 262144L : 131072L;
                }
                if ((longValue & 0x1A00L) != 0x0L) {
                    longValue |= belowTwo ? 16384L : 8192L;
                }
                if ((longValue & 0x1A00L) != 0x0L) {
                    longValue |= belowThree ? 1048576L : 524288L;
                }
                if ((longValue & 0x1A00L) != 0x0L) {
                    longValue |= belowFour ? 65536L : 32768L;
                }
                // Example: 2 remaining makes belowOne and belowTwo false and belowThree and
                // belowFour true. spacerTwo and spacerOne then get the available drawable,
                // dividerBottom and dividerTop get the used one, and the text reads 2 attempts
                // remaining.
                spacerTwoDrawable = AppCompatResources.getDrawable(this.spacerTwo.getContext(), belowOne ? DrawableRes.attemptUsed : DrawableRes.attemptAvailable);
                spacerOneDrawable = AppCompatResources.getDrawable(this.spacerOne.getContext(), belowTwo ? DrawableRes.attemptUsed : DrawableRes.attemptAvailable);
                if (belowThree) {
                    dividerBottomDrawable = AppCompatResources.getDrawable(this.dividerBottom.getContext(), DrawableRes.attemptUsed);
                } else {
                    dividerBottomDrawable = AppCompatResources.getDrawable(this.dividerBottom.getContext(), DrawableRes.attemptAvailable);
                }
                dividerTopDrawable = AppCompatResources.getDrawable(this.dividerTop.getContext(), belowFour ? DrawableRes.attemptUsed : DrawableRes.attemptAvailable);
            } else {
                dividerBottomDrawable = null;
                dividerTopDrawable = null;
                attemptsText = null;
                spacerTwoDrawable = null;
                spacerOneDrawable = null;
            }
            if ((longValue & 0x1C00L) != 0x0L) {
                LiveData<String> liveData5;
                if (mViewModel != null) {
                    liveData5 = mViewModel.getPrompt();
                } else {
                    liveData5 = null;
                }
                this.updateLiveDataRegistration(10, liveData5);
                if (liveData5 != null) {
                    prompt = liveData5.getValue();
                } else {
                    prompt = null;
                }
            } else {
                prompt = null;
            }
        }
        else {
            // Nothing is pending at all, so every value takes its default; every setter below is
            // gated by a mask these flags miss, so no view is touched.
            spacerTwoDrawable = null;
            dividerBottomDrawable = null;
            dividerTopDrawable = null;
            attemptsText = null;
            titleVisible = false;
            loading = false;
            processing = false;
            inputEnabled = false;
            inputType = 0;
            cancelEnabled = false;
            answer = null;
            buttonLabel = null;
            spacerOneDrawable = null;
            errorVisible = false;
            prompt = null;
            helpText = null;
        }
        // All four backgrounds and the attempts text come from the single attempts read above.
        if ((longValue & 0x1A00L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.dividerTop, dividerTopDrawable);
            ViewBindingAdapter.setBackground(this.dividerBottom, dividerBottomDrawable);
            ViewBindingAdapter.setBackground(this.spacerOne, spacerOneDrawable);
            ViewBindingAdapter.setBackground(this.spacerTwo, spacerTwoDrawable);
            TextViewBindingAdapter.setText(this.amountText, attemptsText);
        }
        // Listeners and the inverse text watcher are attached only on a full invalidation. They do
        // not depend on the model, which onClick and the inverse listener read when an event
        // fires.
        if ((longValue & 0x1000L) != 0x0L) {
            this.approveButton.setOnClickListener(this.onSubmitClickListener);
            this.submitButton.setOnClickListener(this.onBackClickListener);
            TextViewBindingAdapter.setTextWatcher(this.pinEditText, null, null, null, this.pinInverseBindingListener);
            this.cancelButton.setOnClickListener(this.onCancelClickListener);
        }
        if ((longValue & 0x1900L) != 0x0L) {
            ViewBindings.setVisibleOrGone((View)this.pinContainerFrame, loading);
        }
        if ((longValue & 0x1808L) != 0x0L) {
            // submitButton follows processing, and titleText follows its inverse.
            ViewBindings.setVisibleOrGone((View)this.submitButton, processing);
            ViewBindings.setVisibleOrGone((View)this.titleText, titleVisible);
        }
        if ((longValue & 0x1801L) != 0x0L) {
            this.pinEditText.setEnabled(inputEnabled);
        }
        if ((longValue & 0x1804L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.pinEditText.setInputType(inputType);
        }
        if ((longValue & 0x1880L) != 0x0L) {
            // The PIN text is set from the model's answer, the same LiveData the inverse listener
            // writes to.
            TextViewBindingAdapter.setText(this.pinEditText, answer);
        }
        if ((longValue & 0x1820L) != 0x0L) {
            // cancelButton's enabled state comes from getSubmitEnabled, registered as local field
            // 5.
            this.cancelButton.setEnabled(cancelEnabled);
        }
        if ((longValue & 0x1802L) != 0x0L) {
            // cancelButton's text is the model's button label.
            TextViewBindingAdapter.setText(this.cancelButton, buttonLabel);
        }
        if ((longValue & 0x1840L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, helpText);
        }
        if ((longValue & 0x1C00L) != 0x0L) {
            // The prompt becomes the password layout's hint, not the field's text.
            this.passwordLayout.setHint(prompt);
        }
        if ((longValue & 0x1810L) != 0x0L) {
            ViewBindings.setVisibleOrGone((View)this.errorText, errorVisible);
        }
    }
}
