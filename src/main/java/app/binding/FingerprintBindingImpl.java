/*
 * Binds the enable_fingerprint layout, whose only bound views are its enable and cancel buttons.
 * mapBindings finds them through the id-to-slot table into an array, with the root in slot 0. No
 * data is observed: the view model is only stored, setVariable handles no ids, and executeBindings
 * does nothing, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welveza.android.widget.Button;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.login.EnableFingerprintViewModel;

/**
 * The enable_fingerprint layout's binding: its two buttons, and the view model kept for the screen
 * (the layout binds no expressions).
 */
public class FingerprintBindingImpl extends FingerprintBinding {

    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.enable_fingerprint_enable, 1);
        sViewsWithIds.put(R.id.enable_fingerprint_cancel, 2);
    }

    public FingerprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two buttons. The null means the layout has no included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FingerprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 local fields, because nothing is observed.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Schedules a rebind. It has no visible effect, because executeBindings is empty.
        invalidateAll();
    }

    @Override
    public void setViewModel(EnableFingerprintViewModel viewModel) {
        // Only stored. No rebind follows, since no view reads it.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells callers the id was not handled. The view model is only set through
        // setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no work to do.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
