/*
 * Concrete binding for a loading overlay that has no variables and no observed fields. The
 * constructor maps the root ConstraintLayout, two TextViews and a ProgressBar from the layout,
 * passes the last three to LoadingBinding, and marks itself dirty. executeBindings only clears
 * that mark without touching any view, so hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

@SuppressWarnings("unchecked")
public class LoadingOverlayBindingImpl extends LoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings stores the views with these ids at slots 1 to 3 of its bindings array. Slot
        // 0 is the root, which is why the public constructor asks for four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loadingTitle, 1);
        sViewsWithIds.put(ViewIds.loadingMessage, 2);
        sViewsWithIds.put(ViewIds.loadingProgress, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout loadingOverlay;
    private long mDirtyFlags = -1L;

    public LoadingOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Nothing is stored, and every id, known or not, is reported as set.
            boolean variableSet = true;
            return variableSet;
        }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private LoadingOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.loadingOverlay = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been mapped. setRootTag then attaches this binding
        // to root, so the binding can be looked up from the view.
        this.loadingOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
