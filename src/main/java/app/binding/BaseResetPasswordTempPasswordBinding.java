/*
 * Holds the four text views of the temporary-password dialog and the view model they read.
 * Subclasses pass in the views they found and do the binding itself. inflate goes straight through
 * ViewDataBinding.inflateInternal with the default component. That gives the same lookup
 * DataBindingUtil.inflate performs, with a cast to this type.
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

import app.resources.LayoutIds;
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel;

/**
 * Holds the views of the "we couldn't send your temporary password" dialog (layout
 * temp_password_dialog): its need-help link (icon), the try-again text (body), a detail line and
 * the heading.
 */
public abstract class BaseResetPasswordTempPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView icon;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView headingText;

    /**
     * Not annotated either way. It is null until a subclass assigns it.
     */
    protected ResetPasswordTempPasswordViewModel viewModel;

    protected BaseResetPasswordTempPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   TextView icon, TextView bodyText, TextView detailText, TextView headingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.bodyText = bodyText;
        this.detailText = detailText;
        this.headingText = headingText;
    }

    @NonNull
    public static BaseResetPasswordTempPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflateInternal returns a plain ViewDataBinding, hence the cast. Passing
        // getDefaultComponent() keeps any app-wide binding component in use for this dialog.
        return (BaseResetPasswordTempPasswordBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tempPasswordDialog, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
