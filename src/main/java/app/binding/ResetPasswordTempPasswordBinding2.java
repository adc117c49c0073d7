/*
 * Abstract binding for the temporary-password reset screen that exposes seven views as final
 * fields and one variable, a ResetPasswordTempPasswordViewModel. The inflate methods build the
 * concrete binding for LayoutIds.resetPasswordTempPassword. Subclasses such as
 * ResetPasswordTempPasswordBindingImpl2 implement setViewModel by writing the protected field and
 * scheduling a rebind, and getViewModel reads that field back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel;

@SuppressWarnings("unchecked")
public abstract class ResetPasswordTempPasswordBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView hintText;
    /**
     * Null until setViewModel runs. The subclass's click handling and rebinding read this field at
     * the moment they run, so replacing it changes which model receives later clicks and supplies
     * later values.
     */
    protected ResetPasswordTempPasswordViewModel viewModel;

    protected ResetPasswordTempPasswordBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView headerText, MaterialButton submitButton, TextView messageText,
                                                TextInputEditText passwordInput, MaterialButton cancelButton,
                                                TextInputLayout passwordLayout, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.submitButton = submitButton;
        this.messageText = messageText;
        this.passwordInput = passwordInput;
        this.cancelButton = cancelButton;
        this.passwordLayout = passwordLayout;
        this.hintText = hintText;
    }

    @NonNull
    public static ResetPasswordTempPasswordBinding2 inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component. attachToParent decides whether the
        // inflated root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordTempPasswordBinding2 inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent,
                                                            @Nullable Object component) {
        // The cast holds only while the binding registered for this layout is a
        // ResetPasswordTempPasswordBinding2 subtype; otherwise a ClassCastException is thrown.
        return (ResetPasswordTempPasswordBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.resetPasswordTempPassword, parent, attachToParent, component);
    }

    public abstract void setViewModel(@Nullable ResetPasswordTempPasswordViewModel viewModel);

    @Nullable
    public ResetPasswordTempPasswordViewModel getViewModel() {
        // Returns null until a model has been set, and returns whatever the most recent
        // setViewModel call stored, including null.
        return viewModel;
    }
}
