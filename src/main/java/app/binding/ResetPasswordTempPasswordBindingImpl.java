/*
 * Connects the temporary-password screen's icon, title and body views to the base binding and
 * accepts a view model, but writes no values into the views. setViewModel only stores the
 * reference: it sets no dirty bit and requests no rebind. executeBindings merely clears the dirty
 * flags. As a result, hasPendingBindings becomes false after the first pass and stays false until
 * invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ResetPasswordTempPasswordBindingImpl extends ResetPasswordTempPasswordBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The icon, body and title sit at slots 1, 2 and 3. The constructor passes slot 1 as the icon,
    // slot 3 as the title and slot 2 as the body, so the argument order differs from this table.
    sViewsWithIds.put(ViewIds.resetPasswordIcon, 1);
    sViewsWithIds.put(ViewIds.resetPasswordBody, 2);
    sViewsWithIds.put(ViewIds.resetPasswordTitle, 3);
  }

  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public ResetPasswordTempPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots; slot 0 is the root ConstraintLayout, the only view this class keeps for itself.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ResetPasswordTempPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.welveza.android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Invalidate all pending bindings.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 20 is accepted. Any other id returns false.
    if (20 == variableId) {
      setViewModel((nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
