/*
 * Shows or hides the container according to the card model's isVisible flag. setVisibilityModel,
 * or setVariable with id 2, stores the model, sets bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the dirty flags under the lock and sets the container to VISIBLE or GONE.
 * A null model counts as not visible, so the container is hidden.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;
import app.cards.CardItemViewModel;

public class ConditionalVisibilityBindingImpl extends ConditionalVisibilityBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.divider, 2);
  }

  /**
   * -1 sets every bit, so the binding reports pending work until the first executeBindings clears
   * it.
   */
  private long mDirtyFlags = -1;

  private final LinearLayout rootLayout;

  public ConditionalVisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: slot 0 is the root layout, slot 1 the container, and slot 2 the divider, found
    // through its view id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ConditionalVisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.container.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Bit 0x2 alone lies inside the 0x3 mask, which forces the container's visibility to be
        // recomputed.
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
    // Only variable id 2 is accepted. Other ids return false.
    if (2 == variableId) {
      setVisibilityModel((CardItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisibilityModel(CardItemViewModel visibilityModel) {
    this.model = visibilityModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // visibilityModel
    CardItemViewModel visibilityModel = model;
    // visibilityModel.isVisible()
    boolean visibilityModelVisible = false;
    // Starts as VISIBLE and switches to GONE when the flag is false. Example: isVisible() true
    // keeps VISIBLE, while false or a null model gives GONE.
    int containerVisibility = android.view.View.VISIBLE;

    if ((dirtyFlags & 0x3L) != 0) {

      if (visibilityModel != null) {
        // read visibilityModel.isVisible()
        visibilityModelVisible = visibilityModel.isVisible();
      }
      // Bits 0x4 and 0x8 only note in the local copy which branch applied. The visibility value is
      // chosen separately below.
      if((dirtyFlags & 0x3L) != 0) {
        if(visibilityModelVisible) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      if(!visibilityModelVisible) {
        containerVisibility = android.view.View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.container.setVisibility(containerVisibility);
    }
  }
}
