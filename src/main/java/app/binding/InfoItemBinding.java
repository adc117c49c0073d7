/*
 * Binds a CardItemViewModel to a summary row. The row shows an image loaded from a URL with a
 * placeholder, a title, a key, a card number, a status label, a name, and a container whose
 * visibility follows the model. Only setSummary marks the binding dirty, and executeBindings reads
 * the model's plain getters once per pass without registering observables. Changes inside the
 * model therefore show only after setSummary or invalidateAll runs again. Empty strings and the
 * container and dimmed flags decide which views are shown and how transparent they are.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.resources.DrawableRes;
import nz.co.dorrifen.one.ui.ViewBindings;
import res.ResourceUtils;
import summaries.CardItemViewModel;

public class InfoItemBinding extends SummaryCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout rootLayout;

  private final TextView labelView;

  /**
   * Bit 0x1 is the summary and 0x2 a full refresh. Bits 0x4 to 0x200 are set inside
   * executeBindings to record which branch each boolean took.
   */
  private long mDirtyFlags = -1L;

  public InfoItemBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots are filled, all found through binding tags, since no id-only views are listed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private InfoItemBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    // Slot 0 is the root and slot 7 the label view; both are kept as private fields below, and the
    // other views go to SummaryCardBinding.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[2]);
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView = (TextView) bindings[7];
    this.labelView.setTag(null);
    this.footerText.setTag(null);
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
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 2 is the only variable this layout accepts; any other id returns false.
    if (2 == variableId) {
      setSummary((CardItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummary(CardItemViewModel summary) {
    this.mSummary = summary;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CardItemViewModel summary = mSummary;
    String summaryCardKey = null;
    String summaryCardNumber = null;
    String summaryImageUrl = null;
    String summaryGooglePayStatus = null;
    String summaryName = null;
    String summaryTitle = null;
    boolean summaryContainerVisible = false;
    boolean summaryDimmed = false;
    boolean summaryCardNumberIsEmpty = false;
    boolean summaryNameIsEmpty = false;
    int summaryContainerVisibility = 0;
    int summaryCardNumberVisibility = 0;
    int summaryNameVisibility = 0;
    float summaryAlpha = 0.0f;

    // With a null summary, every value keeps its default. The container is GONE, alpha is 1.0, and
    // both emptiness flags are false, so the number and name views stay VISIBLE with null text.
    if ((dirtyFlags & 0x3L) != 0) {

      if (summary != null) {
        summaryCardKey = summary.getCardKey();
        summaryCardNumber = summary.getCardNumber();
        summaryImageUrl = summary.getImageUrl();
        summaryContainerVisible = summary.isContainerVisible();
        summaryGooglePayStatus = summary.getGooglePayStatus();
        summaryName = summary.getName();
        summaryDimmed = summary.isDimmed();
        summaryTitle = summary.getTitle();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (summaryContainerVisible) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (summaryDimmed) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      // A null card number does not count as empty; only an empty string sets the flag. So a card
      // number of "" hides detailText, while null leaves it VISIBLE.
      if (summaryCardNumber != null) {
        summaryCardNumberIsEmpty = summaryCardNumber.isEmpty();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (summaryCardNumberIsEmpty) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      // The container is VISIBLE only when isContainerVisible is true; otherwise it is GONE, which
      // also removes it from layout.
      summaryContainerVisibility = ((summaryContainerVisible) ? (View.VISIBLE) : (View.GONE));
      // dimmed items are drawn semi-transparent
      summaryAlpha = ((summaryDimmed) ? (0.4f) : (1.0f));
      if (summaryName != null) {
        summaryNameIsEmpty = summaryName.isEmpty();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (summaryNameIsEmpty) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      summaryCardNumberVisibility = (summaryCardNumberIsEmpty) ? View.GONE : View.VISIBLE;
      summaryNameVisibility = ((summaryNameIsEmpty) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Alpha is applied only when the reported build SDK is at least 11, and only to the icon,
        // title and subtitle; the other texts keep their alpha.
        if (getBuildSdkInt() >= 11) {

            this.iconImage.setAlpha(summaryAlpha);
            this.titleText.setAlpha(summaryAlpha);
            this.subtitleText.setAlpha(summaryAlpha);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The placeholder drawable is resolved on every pass and given to loadImage together with
        // the URL, which may be null.
        ViewBindings.loadImage(this.iconImage, summaryImageUrl, ResourceUtils.getDrawable(this.iconImage.getContext(), DrawableRes.placeholder));
        TextBindingAdapter.setText(this.titleText, summaryTitle);
        TextBindingAdapter.setText(this.subtitleText, summaryCardKey);
        TextBindingAdapter.setText(this.detailText, summaryCardNumber);
        this.detailText.setVisibility(summaryCardNumberVisibility);
        this.container.setVisibility(summaryContainerVisibility);
        // labelView shows the model's status string, while footerText shows the name and is hidden
        // when the name is "".
        TextBindingAdapter.setText(this.labelView, summaryGooglePayStatus);
        TextBindingAdapter.setText(this.footerText, summaryName);
        this.footerText.setVisibility(summaryNameVisibility);
    }
  }
}
