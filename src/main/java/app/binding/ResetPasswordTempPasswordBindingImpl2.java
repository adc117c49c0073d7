/*
 * Concrete binding that keeps the temporary-password reset screen in step with its view model.
 * Five LiveData values (error flag, error message, count, loading and enabled) are observed in
 * local slots 0 to 4. A change sets one bit in mDirtyFlags and a rebind is requested.
 * executeBindings then rereads only the values whose bits are set and pushes them into the
 * password field, cancel button, progress button and password layout. Replacing the model or
 * calling invalidateAll sets a bit that every mask includes, so all values are reread. Cancel and
 * submit taps go through ClickListener to onClick, which forwards them to the current model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.common.ProgressBindings;
import app.resources.ViewIds;
import callback.ClickListener;
import nz.co.dorrifen.one.ui.ViewBindings;
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel;
import nz.co.dorrifen.one.ui.widget.ButtonProgressBar;

@SuppressWarnings("unchecked")
public class ResetPasswordTempPasswordBindingImpl2 extends ResetPasswordTempPasswordBinding2 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores the views with these ids at slots 6 to 8 (hint, header, message). The
        // root and the bound views take the lower slots, giving the nine slots the public
        // constructor asks for.
        sViewsWithIds.put(ViewIds.resetPasswordHint, 6);
        sViewsWithIds.put(ViewIds.resetPasswordHeader, 7);
        sViewsWithIds.put(ViewIds.resetPasswordMessage, 8);
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ButtonProgressBar progressButton;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    /**
     * Bit layout: 0x1 error, 0x2 message, 0x4 count, 0x8 loading, 0x10 enabled (one per observed
     * LiveData), 0x20 view model replaced, 0x40 full invalidate. The initial -1 sets every bit
     * until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ResetPasswordTempPasswordBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChangeViewModel method serves one slot. Only a change reported with fieldId 0 sets
     * its bit and returns true, which makes the superclass request a rebind; any other fieldId
     * returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelCount(LiveData<Integer> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(MutableLiveData<String> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(MutableLiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
                // This assigns rather than ORs, but 0x40 alone is enough: every mask in
                // executeBindings includes it, so all five values are reread and the click
                // listeners are attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // error, 1 message, 2 count, 3 loading, 4 enabled. The casts depend on that pairing, and
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelError((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 20 is this binding's id for the view model variable, the same id setViewModel passes
            // to notifyPropertyChanged. Any other id returns false.
            if (20 == variableId) {
                setViewModel((ResetPasswordTempPasswordViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordTempPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 appears in every value mask, so the next pass rereads all five values from the
            // new model and moves each LiveData registration onto it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each ClickListener in the constructor: 1 for the cancel
        // button's listener and 2 for the submit button's. A tap while no model is set does
        // nothing.
        switch(sourceId) {
            case 1: {
                ResetPasswordTempPasswordViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancelClick();
                }
                break;
            }
            case 2: {
                ResetPasswordTempPasswordViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A LiveData change that arrives
            // while views are being updated therefore sets fresh bits and causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordTempPasswordViewModel viewModel = this.viewModel;
        MutableLiveData<Boolean> viewModelError = null;
        boolean viewModelErrorValue = false;
        LiveData<Boolean> viewModelLiveDataGetEnabledNull = null;
        boolean viewModelEnabled = false;
        LiveData<Integer> viewModelLiveDataGetCountNull = null;
        int viewModelCountValue = 0;
        MutableLiveData<String> viewModelMessage = null;
        String viewModelMessageValue = null;
        MutableLiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingValue = false;

        if ((dirtyFlags & 0x7fL) != 0) {

            // The 0x61 mask covers a full invalidate, a new model, or an error change. For
            // example, after setViewModel the flags hold 0x20; 0x20 & 0x61 is nonzero, so
            // getError() is read from the new model.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getError()
                        viewModelError = viewModel.getError();
                    }
                    // When no model is set, registering null drops the slot's old observer.
                    // LiveData slots deliver changes only once the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelError);

                    // safeUnbox turns a missing LiveData or a null value into false, so the error
                    // state is off when nothing is known.
                    viewModelErrorValue = ViewDataBinding.safeUnbox(viewModelError != null ? viewModelError.getValue() : null);
            }

            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEnabled()
                        viewModelLiveDataGetEnabledNull = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelLiveDataGetEnabledNull);

                    viewModelEnabled = ViewDataBinding.safeUnbox(viewModelLiveDataGetEnabledNull != null ? viewModelLiveDataGetEnabledNull.getValue() : null);
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCount()
                        viewModelLiveDataGetCountNull = viewModel.getCount();
                    }
                    updateLiveDataRegistration(2, viewModelLiveDataGetCountNull);

                    viewModelCountValue = ViewDataBinding.safeUnbox(viewModelLiveDataGetCountNull != null ? viewModelLiveDataGetCountNull.getValue() : null);
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMessage()
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(1, viewModelMessage);

                    // The message is not unboxed, so a null value is passed on to setErrorText as
                    // null.
                    if (viewModelMessage != null) {
                        viewModelMessageValue = viewModelMessage.getValue();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, viewModelLoading);

                    viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
        }
        // Listeners are attached only on a full invalidate. They read this.viewModel when tapped,
        // so a later model swap needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(this.secondaryClickListener);
            this.cancelButton.setOnClickListener(this.primaryClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.passwordInput.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The count value goes straight to setVisibility, so the model's count LiveData has to
            // hold a View visibility constant. With no model, safeUnbox yields 0, which is
            // View.VISIBLE.
            this.cancelButton.setVisibility(viewModelCountValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The loading flag controls the progress button through ViewBindings.setVisibleOrGone,
            // rerun when bit 0x8, a new model or a full invalidate is pending.
            ViewBindings.setVisibleOrGone(this.progressButton, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The error flag and the error message reach the same TextInputLayout through separate
            // helpers. Each runs only when its own bit (0x1 or 0x2), a new model or a full
            // invalidate is pending.
            ProgressBindings.setErrorEnabled(this.passwordLayout, viewModelErrorValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ProgressBindings.setErrorText(this.passwordLayout, viewModelMessageValue);
        }
    }

    private ResetPasswordTempPasswordBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root ScrollView) and slot 4 (the ButtonProgressBar) are kept in this class,
        // and the other slots go to the superclass. The 5 matches the five LiveData slots used in
        // executeBindings.
        super(bindingComponent, root, 5, (TextView) bindings[7], (MaterialButton) bindings[5], (TextView) bindings[8],
                (TextInputEditText) bindings[2], (MaterialButton) bindings[3], (TextInputLayout) bindings[1], (TextView) bindings[6]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressButton = (ButtonProgressBar) bindings[4];
        this.progressButton.setTag(null);
        this.submitButton.setTag(null);
        this.passwordInput.setTag(null);
        this.cancelButton.setTag(null);
        this.passwordLayout.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll, so the first pass (0x40) attaches non-null
        // listeners. Their ids 1 and 2 pick the branch in onClick.
        primaryClickListener = new ClickListener(this, 1);
        secondaryClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
}
