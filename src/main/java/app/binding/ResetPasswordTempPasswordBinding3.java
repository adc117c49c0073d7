/*
 * Data-binding class for a ConstraintLayout screen with four TextViews, tied to a reset-password
 * temporary-password view model. The public constructor maps the view tree into an array, passes
 * the four text views to the base class, tags the root and marks the binding dirty. No expression
 * touches the views: executeBindings only clears the dirty flags, and the view model given through
 * setVariable is stored without a rebind request.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel;

public class ResetPasswordTempPasswordBinding3 extends BaseResetPasswordTempPasswordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root,
        // so the four text views take slots 1 to 4 and the array size is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tempPasswordHeadingText, 1);
        sViewsWithIds.put(ViewIds.tempPasswordBodyText, 2);
        sViewsWithIds.put(ViewIds.tempPasswordDetailText, 3);
        sViewsWithIds.put(ViewIds.tempPasswordFooterText, 4);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1;

    public ResetPasswordTempPasswordBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResetPasswordTempPasswordBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives footer, body, detail and heading in that order, so slots 4, 2, 3
        // and 1 are passed rather than 1 to 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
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
            // 0x2 is the only dirty bit here; any nonzero value makes hasPendingBindings report
            // true until executeBindings resets it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is accepted, and the cast throws if the value is not this view model; any
        // other id returns false.
        if (20 == variableId) {
            setViewModel((ResetPasswordTempPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResetPasswordTempPasswordViewModel viewModel) {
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
