/*
 * Inflates need_help_bottom and looks up its two phone-number views and its loading and error
 * views once, for the caller to drive directly. The view model is only stored and returned.
 * executeBindings is empty, no observable slots are reserved, and every other binding hook reports
 * nothing to do, so setting a view model changes no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.common.callUs.CallUsPhoneNumberView;
import nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpViewModel;

/**
 * Holds the password-reset help sheet's views (layout need_help_bottom): the two numbers to call,
 * and the sheet's loading and error rows.
 */
public class NeedHelpBottomBinding extends ViewDataBinding {
    @NonNull
    public final CallUsPhoneNumberView firstNumberView;
    @NonNull
    public final CallUsPhoneNumberView secondNumberView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View errorView;
    @Nullable
    private NeedHelpViewModel viewModel;

    private NeedHelpBottomBinding(View root) {
        // No binding component and zero local field slots, which fits the empty executeBindings
        // and the onFieldChange that never asks for a rebind.
        super(null, root, 0);
        firstNumberView = root.findViewById(R.id.need_help_first_number);
        secondNumberView = root.findViewById(R.id.need_help_second_number);
        loadingView = root.findViewById(R.id.need_help_loading);
        errorView = root.findViewById(R.id.need_help_error);
        setRootTag(root);
    }

    @NonNull
    public static NeedHelpBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The constructor is private, so this is the only way to build one. As with
        // LayoutInflater.inflate, passing true for attachToParent returns the parent as the root,
        // and the lookups then search the parent.
        return new NeedHelpBottomBinding(inflater.inflate(R.layout.need_help_bottom, parent, attachToParent));
    }

    @Nullable
    public NeedHelpViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable NeedHelpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
