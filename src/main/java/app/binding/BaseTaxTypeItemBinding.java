/*
 * Keeps one tax type row's two text views, the click listener and the TaxType shown. There is no
 * inflate here, so the row is built through the subclass registered for tax_type_list_item.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.TaxTypeAdapter;
import nz.co.dorrifen.one.paytax.model.TaxType;

/**
 * One tax type row: its name and its code; {@link TaxTypeItemBinding} binds it.
 */
public abstract class BaseTaxTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView taxTypeItemView;
    @NonNull
    public final AppCompatTextView taxPaymentCodeView;

    /**
     * Both fields stay null until the subclass sets them. A row bound without a listener has
     * nothing to call on a click.
     */
    @Nullable
    protected TaxTypeAdapter.OnTaxTypeClickListener listener;
    @Nullable
    protected TaxType taxType;

    protected BaseTaxTypeItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView taxTypeItemView, AppCompatTextView taxPaymentCodeView) {
        super(bindingComponent, root, localFieldCount);
        this.taxTypeItemView = taxTypeItemView;
        this.taxPaymentCodeView = taxPaymentCodeView;
    }
}
