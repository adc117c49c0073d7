/*
 * Declares the typed binding for the authorise payment layout: public final references to its
 * dividers, spacers, buttons, texts, progress container and password field, plus an abstract
 * view-model setter for a subclass to implement. The static inflate methods inflate that layout
 * and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentViewModel;

/**
 * A type-safe wrapper around [ViewDataBinding] for the authorise payment layout.
 */
public abstract class AuthorisePaymentBinding extends ViewDataBinding {
    /**
     * Top divider (View)
     */
    @NonNull
    public final View dividerTop;

    /**
     * Bottom divider (View)
     */
    @NonNull
    public final View dividerBottom;

    /**
     * Spacer one (View)
     */
    @NonNull
    public final View spacerOne;

    /**
     * Spacer two (View)
     */
    @NonNull
    public final View spacerTwo;

    /**
     * Approve button (Button)
     */
    @NonNull
    public final Button approveButton;

    /**
     * Cancel button (Button)
     */
    @NonNull
    public final Button cancelButton;

    /**
     * Title text (TextView)
     */
    @NonNull
    public final TextView titleText;

    /**
     * Progress container (FrameLayout)
     */
    @NonNull
    public final FrameLayout progressContainer;

    /**
     * Amount text (TextView)
     */
    @NonNull
    public final TextView amountText;

    /**
     * Password layout (TextInputLayout)
     */
    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * Error text (TextView)
     */
    @NonNull
    public final TextView errorText;

    /**
     * The current view model. Subclasses set it through setViewModel and read it while binding.
     */
    protected AuthorisePaymentViewModel mViewModel;

    /**
     * Receives views that a subclass has already located, stores each in its public final field,
     * and passes the component, root and observable slot count to ViewDataBinding.
     */
    protected AuthorisePaymentBinding(@Nullable Object _dataBindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull View spacerOne,
            @NonNull View spacerTwo, @NonNull Button approveButton, @NonNull Button cancelButton,
            @NonNull TextView titleText, @NonNull FrameLayout progressContainer,
            @NonNull TextView amountText, @NonNull TextInputLayout passwordLayout,
            @NonNull TextView errorText) {
        super(_dataBindingComponent, _root, _localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.approveButton = approveButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.progressContainer = progressContainer;
        this.amountText = amountText;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind; null is allowed by
     * the annotation.
     */
    public abstract void setViewModel(@Nullable AuthorisePaymentViewModel viewModel);

    /**
     * Uses the process-wide default binding component; attachToParent follows the usual
     * LayoutInflater meaning.
     */
    @NonNull
    public static AuthorisePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AuthorisePaymentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        // inflateInternal inflates the authorise_payment layout and returns its binding, so the
        // cast holds only if that layout maps to a subclass of this type.
        return (AuthorisePaymentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.authorise_payment,
                parent, attachToParent, dataBindingComponent);
    }
}
