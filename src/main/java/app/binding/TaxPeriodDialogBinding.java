/*
 * Data-binding class for a dialog layout whose LinearLayout root holds two NumberPickers, tied to
 * a tax-period dialog view model. Construction maps the view tree, passes both pickers to the base
 * class and marks the binding dirty; executeBindings only clears that flag, so the pickers get no
 * values or listeners from this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;
import nz.co.dorrifen.one.paytax.TaxPeriodDialogViewModel;

public class TaxPeriodDialogBinding extends BaseTaxPeriodDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two picker ids map to slots 1 and 2 of the mapped array; slot 0 holds the
        // LinearLayout root, hence the array size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.taxPeriodFirstPicker, 1);
        sViewsWithIds.put(ViewIds.taxPeriodSecondPicker, 2);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1;

    public TaxPeriodDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TaxPeriodDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NumberPicker) bindings[1]
            , (NumberPicker) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Setting the single 0x2 bit and requesting a rebind leads the framework to call
            // executeBindings later, which sets the flags back to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is the view model; a value of another type makes the cast throw, and
        // unknown ids return false.
        if (20 == variableId) {
            setViewModel((TaxPeriodDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TaxPeriodDialogViewModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
