/*
 * Data-binding class for one tax-type list row: a ConstraintLayout with two text views showing a
 * TaxType's item text and payment code. setListener and setTaxType store their values, set a dirty
 * bit and request a rebind; executeBindings then copies the TaxType's strings into the views and
 * attaches the click callbacks on a full invalidation. Clicks on either view come back through
 * onClick, which forwards the current TaxType to the adapter's listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.ui.adapters.TaxTypeAdapter;
import nz.co.dorrifen.one.paytax.model.TaxType;

public class TaxTypeItemBinding extends BaseTaxTypeItemBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the three views are found through their binding tags, which the
     * constructor clears once mapping is done.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 listener changed, 0x2 taxType changed, 0x4 full invalidation; starting at -1 keeps
     * every bit set until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public TaxTypeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TaxTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.taxTypeItemView.setTag(null);
        this.taxPaymentCodeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        mCallback1 = new ClickListener(this, 2);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 carries the click listener and 14 the TaxType; each goes through its setter so the
        // dirty bit and property notification happen as well.
        if (3 == variableId) {
            setListener((TaxTypeAdapter.OnTaxTypeClickListener) variable);
        }
        else if (14 == variableId) {
            setTaxType((TaxType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable TaxTypeAdapter.OnTaxTypeClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTaxType(@Nullable TaxType taxType) {
        this.taxType = taxType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both cases act the same: listener and TaxType are read at click time, so later setter
        // calls take effect without a rebind, a null listener makes the click do nothing, and a
        // null TaxType is passed on as is.
        switch(sourceId) {
            case 1: {
                // listener
                TaxTypeAdapter.OnTaxTypeClickListener listener = this.listener;
                // taxType
                TaxType taxType = this.taxType;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onTaxTypeClick(taxType);
                }
                break;
            }
            case 2: {
                // listener
                TaxTypeAdapter.OnTaxTypeClickListener listener = this.listener;
                // taxType
                TaxType taxType = this.taxType;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onTaxTypeClick(taxType);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so a setter running at the same time
        // re-marks the binding instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taxTypeTaxTypeItemText = null;
        // taxType
        TaxType taxType = this.taxType;
        java.lang.String taxTypeTaxPaymentCode = null;

        // 0x6 covers a TaxType change or a full invalidation; a listener-only change (0x1) updates
        // no view. If taxType is null both strings stay null and the views receive null text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (taxType != null) {
                    // read taxType.taxTypeItemText
                    taxTypeTaxTypeItemText = taxType.getTaxTypeItemText();
                    // read taxType.taxPaymentCode
                    taxTypeTaxPaymentCode = taxType.getTaxPaymentCode();
                }
        }
        // Callbacks never change, so they are attached only on full invalidation, which the
        // constructor triggers. Example: after setTaxType alone the flags are 0x2, so 0x6 matches
        // and the texts refresh while this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.taxTypeItemView.setOnClickListener(mCallback1);
            this.taxPaymentCodeView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.taxTypeItemView.setText(taxTypeTaxTypeItemText);
            this.taxPaymentCodeView.setText(taxTypeTaxPaymentCode);
        }
    }
}
