/*
 * Keeps the tax period dialog's period and sub-period NumberPickers, plus the view model they
 * read. The constructor only stores pickers that the subclass has found. inflate asks
 * DataBindingUtil for the binding registered for LayoutIds.taxPeriodDialog, and that registered
 * binding is TaxPeriodDialogBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import nz.co.dorrifen.one.paytax.TaxPeriodDialogViewModel;

/**
 * The tax period dialog's two wheels; {@link TaxPeriodDialogBinding} binds them.
 */
public abstract class BaseTaxPeriodDialogBinding extends ViewDataBinding {
    @NonNull
    public final NumberPicker pickerNumberPeriod;
    @NonNull
    public final NumberPicker pickerNumberSubPeriod;

    /**
     * Null until the subclass sets it. The pickers are filled from this view model.
     */
    @Nullable
    protected TaxPeriodDialogViewModel viewModel;

    protected BaseTaxPeriodDialogBinding(Object bindingComponent, View root, int localFieldCount,
            NumberPicker pickerNumberPeriod, NumberPicker pickerNumberSubPeriod) {
        super(bindingComponent, root, localFieldCount);
        this.pickerNumberPeriod = pickerNumberPeriod;
        this.pickerNumberSubPeriod = pickerNumberSubPeriod;
    }

    @NonNull
    public static BaseTaxPeriodDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result type comes from the declared return type. The concrete binding is whatever
        // the mapper creates for the layout id.
        return DataBindingUtil.inflate(inflater, LayoutIds.taxPeriodDialog, parent, attachToParent);
    }
}
