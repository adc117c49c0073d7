/*
 * Binds a FeatureModel to a clickable row that shows its name, an icon resource and a visibility
 * flag, and forwards clicks to a ContactCentre.FeatureClickHandler. The two setters raise bits in
 * mDirtyFlags and request a rebind, and executeBindings reads the model's plain getters once per
 * pass. No observables are registered, so onFieldChange always answers false. The handler is bound
 * into no view: onClick reads the current handler and model at click time, so replacing the
 * handler needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import nz.co.dorrifen.one.contactcentre.ContactCentre;
import nz.co.dorrifen.one.features.FeatureModel;
import nz.co.dorrifen.one.ui.ViewBindings;

public class FeatureItemBinding extends ContactCentreBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id-only views and no included layouts, mapBindings fills only the 5 slots that carry
    // binding tags.
    sViewsWithIds = null;
  }

  private final CardView iconView;

  private final ConstraintLayout containerLayout;

  private final View.OnClickListener clickListener;

  /**
   * Bit 0x1 is the handler, 0x2 the model and 0x4 a full refresh.
   */
  private long mDirtyFlags = -1L;

  public FeatureItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FeatureItemBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    // Zero observables are registered, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.iconView = (CardView) bindings[0];
    this.iconView.setTag(null);
    this.containerLayout = (ConstraintLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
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
      // 0x4 is the only bit that attaches the click listener, so the listener is set on the
      // container each time the binding is fully invalidated.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 10 takes the click handler and id 5 the model; any other id returns false.
    if (10 == variableId) {
      setContactCentre((ContactCentre.FeatureClickHandler) variable);
    }
    else if (5 == variableId) {
      setFeatureFlags((FeatureModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setFeatureFlags(FeatureModel FeatureFlags) {
    this.mFeatureFlags = FeatureFlags;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setContactCentre(ContactCentre.FeatureClickHandler ContactCentre) {
    this.mContactCentre = ContactCentre;
    synchronized(this) {
      // Setting the handler marks only 0x1, which no view step tests, because onClick reads the
      // field directly when a click arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeatureModel featureFlags = mFeatureFlags;
    Integer featureFlagsIcon = null;
    int featureFlagsIconGet = 0;
    String featureFlagsName = null;
    boolean featureFlagsIsVisible = false;

    // 0x6 is the model bit plus the full-refresh bit. With a null model the name stays null, the
    // visibility flag stays false, and safeUnbox turns the missing icon into 0 before it reaches
    // setImageResource.
    if ((dirtyFlags & 0x6L) != 0) {

        if (featureFlags != null) {
            featureFlagsIcon = featureFlags.getIcon();
            featureFlagsName = featureFlags.getName();
            featureFlagsIsVisible = featureFlags.isVisible();
        }

        featureFlagsIconGet = ViewDataBinding.safeUnbox(featureFlagsIcon);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ViewBindings.setVisibleOrGone(this.leftIcon, featureFlagsIsVisible);
        this.rightIcon.setImageResource(featureFlagsIconGet);
        TextViewBindingAdapter.setText(this.titleText, featureFlagsName);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The single ClickListener built in the constructor with source id 1 is reused here, and
        // its clicks come back through onClick below.
        this.containerLayout.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    ContactCentre.FeatureClickHandler contactCentre = mContactCentre;
    FeatureModel featureFlags = mFeatureFlags;
    boolean contactCentreJavaLangObjectNull = false;

    // The handler is checked for null, so a click before setContactCentre is ignored. The model,
    // however, is passed on even when it is null.
    contactCentreJavaLangObjectNull = (contactCentre) != (null);
    if (contactCentreJavaLangObjectNull) {

        contactCentre.onFeatureSelected(featureFlags);
    }
  }
}
