/*
 * Declares the typed binding for a layout holding two ActionCardBinding options driven by one
 * SelectionViewModel. The abstract setter is for a subclass to implement; the static methods
 * inflate the dual_selection layout and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.accounts.SelectionViewModel;
import app.resources.LayoutIds;

/**
 * A type-safe wrapper around [ViewDataBinding] for a view with two selectable options.
 */
public abstract class DualSelectionBinding extends ViewDataBinding {
    /**
     * The selection model last set through setSelectionModel; it may be null.
     */
    @Nullable
    protected SelectionViewModel mViewModel;

    @NonNull
    public final ActionCardBinding optionOne;

    @NonNull
    public final ActionCardBinding optionTwo;

    /**
     * Stores the two included action-card bindings after passing the common arguments to
     * ViewDataBinding.
     */
    protected DualSelectionBinding(@Nullable Object _dataBindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull ActionCardBinding optionOne, @NonNull ActionCardBinding optionTwo) {
        super(_dataBindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
    }

    /**
     * The one model feeds both options, so implementations bind optionOne and optionTwo from the
     * same instance.
     */
    public abstract void setSelectionModel(@Nullable SelectionViewModel selectionModel);

    @NonNull
    public static DualSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DualSelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        // The cast holds only if the dual_selection layout yields a DualSelectionBinding subclass.
        return (DualSelectionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dual_selection,
                parent, attachToParent, dataBindingComponent);
    }
}
