/*
 * Drives the reset-password details form from its view model's LiveData. setViewModel marks the
 * binding dirty and asks for a rebind. Each rebind registers seven LiveData values in fixed slots
 * and copies their current values into the field errors, input enablement, button visibility and
 * progress. A later change to any registered value reaches onFieldChange, which marks the binding
 * dirty again so the framework rebinds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsViewModel;

/**
 * Binds the reset-password "enter your details" form (layout reset_password_enter_details): each
 * field shows its error while the view model marks it, and the fields, the send button and the
 * progress follow the request in progress.
 */
public class ResetPasswordEnterDetailsBinding extends ViewDataBinding {
    @NonNull
    public final EditText customerIdInput;
    @NonNull
    public final EditText mobileNumberInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final TextInputLayout customerIdLayout;
    @NonNull
    private final TextInputLayout mobileNumberLayout;
    @NonNull
    private final View progress;
    @Nullable
    private ResetPasswordEnterDetailsViewModel viewModel;
    /**
     * Starts true so an unbound form reports pending work; executeBindings clears it, and field
     * changes and invalidateAll set it.
     */
    private boolean dirty = true;

    private ResetPasswordEnterDetailsBinding(View root) {
        // Seven local field slots, one for each watch slot 0 to 6 used in executeBindings.
        super(null, root, 7);
        customerIdInput = root.findViewById(R.id.reset_password_customer_id);
        mobileNumberInput = root.findViewById(R.id.reset_password_mobile_number);
        submitButton = root.findViewById(R.id.reset_password_submit);
        customerIdLayout = root.findViewById(R.id.reset_password_customer_id_layout);
        mobileNumberLayout = root.findViewById(R.id.reset_password_mobile_number_layout);
        progress = root.findViewById(R.id.reset_password_progress);
        setRootTag(root);
    }

    @NonNull
    public static ResetPasswordEnterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ResetPasswordEnterDetailsBinding(inflater.inflate(R.layout.reset_password_enter_details, parent, attachToParent));
    }

    public void setViewModel(@Nullable ResetPasswordEnterDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    /**
     * The value is registered before it is read, so every later change triggers a rebind. The
     * value may be null when nothing has been set, and a null LiveData throws at getValue.
     */
    private <T> T watch(int slot, LiveData<T> value) {
        updateLiveDataRegistration(slot, value);
        return value.getValue();
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change that arrives during binding marks the form dirty again. With
        // no view model the views keep what they last showed, and earlier registrations stay in
        // place.
        dirty = false;
        ResetPasswordEnterDetailsViewModel model = viewModel;
        if (model == null) {
            return;
        }
        String customerIdError = watch(0, model.getCustomerIdErrorText());
        String mobileNumberError = watch(1, model.getMobileNumberErrorText());
        // An error text shows only while its flag is true: a true flag with the text "Required"
        // shows "Required", and a false or null flag clears the error.
        customerIdLayout.setError(Boolean.TRUE.equals(watch(2, model.getCustomerIdError())) ? customerIdError : null);
        mobileNumberLayout.setError(Boolean.TRUE.equals(watch(3, model.getMobileNumberError())) ? mobileNumberError : null);
        // Only an explicit false disables the inputs; null leaves them enabled.
        boolean enabled = !Boolean.FALSE.equals(watch(4, model.getTextFieldsEnabled()));
        customerIdInput.setEnabled(enabled);
        mobileNumberInput.setEnabled(enabled);
        Integer buttonVisibility = watch(5, model.getSendTemporaryPasswordButtonVisibility());
        // The value is a View visibility constant, and null falls back to VISIBLE.
        submitButton.setVisibility(buttonVisibility == null ? View.VISIBLE : buttonVisibility);
        progress.setVisibility(Boolean.TRUE.equals(watch(6, model.getProgressState())) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any slot marks the whole form for rebinding; returning true makes the
        // framework schedule it.
        dirty = true;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
