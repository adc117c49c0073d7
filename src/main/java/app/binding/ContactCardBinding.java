/*
 * Binds an AccountItem, a click listener and a label string onto a card whose views are found once
 * by mapBindings and passed to ActionCardBinding. Setters and observable callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, then
 * updates just the views whose masks overlap them. Nine observables read from the item are
 * registered under local field ids 0 to 8, so a change to one of them reaches onFieldChange and
 * marks only its own bit. Bit 0x1000 is part of every input mask, so invalidateAll refreshes every
 * view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import accounts.AccountItem;
import adapters.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import app.resources.StringIds;
import app.resources.ViewIds;

public class ContactCardBinding extends ActionCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Lists views that carry an id but no binding expression, with their slots in the bindings
   * array: trailing_icon goes to slot 11 and actions_layout to slot 12, which the constructor
   * passes on to the base class.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.trailing_icon, 11);
    sViewsWithIds.put(ViewIds.actions_layout, 12);
  }

  private final LinearLayout containerLayout;

  private final TextView titleLabel;

  /**
   * Bits 0x1 to 0x100 mark the nine item observables, 0x200 the item, 0x400 the click listener,
   * 0x800 the label and 0x1000 a full refresh. Inside executeBindings, 0x2000 or 0x4000 records
   * whether the status id was present or null. Starting at -1 sets every bit until the first bind
   * clears them.
   */
  private long mDirtyFlags = -1L;

  public ContactCardBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into a 13-slot array, and the private constructor then
    // casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ContactCardBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    // The 9 is the number of observables this binding can register, matching the local ids 0 to 8
    // used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 9, (View) bindings[5], (ConstraintLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (LinearLayout) bindings[12], (AppCompatImageView) bindings[11], (CardView) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[6], (MaterialButton) bindings[3]);
    // Tags are cleared once mapBindings has used them to locate the views.
    this.overlayView.setTag(null);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    this.detailText.setTag(null);
    this.cardView.setTag(null);
    this.bannerContainer.setTag(null);
    this.badgeText.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleLabel = (TextView) bindings[10];
    this.titleLabel.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the initial -1, means the views are out of date.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4096 is 0x1000, the full-refresh bit. It is assigned rather than OR-ed because that bit
      // already appears in every input mask.
      mDirtyFlags = 4096;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      setItem((AccountItem) variable);
    }
    else if (3 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (15 == variableId) {
      setLabel((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index an observable was registered under in executeBindings, so each
    // case casts back to the type registered at that index.
    switch (localFieldId) {
      case 0 :
        return onChangeItemIconResId((ObservableInt) object, fieldId);
      case 1 :
        return onChangeItemStatusResId((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onChangeItemBackgroundResId((ObservableInt) object, fieldId);
      case 3 :
        return onChangeItemLabel((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeItemVisibility((ObservableInt) object, fieldId);
      case 5 :
        return onChangeItemButtonVisibility((ObservableInt) object, fieldId);
      case 6 :
        return onChangeItemTitle((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeItemDetail((ObservableField<String>) object, fieldId);
      case 8 :
        return onChangeItemContentVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemIconResId(ObservableInt Model, int fieldId) {
    // fieldId 0 is the whole-value change that ObservableInt and ObservableField report from set.
    // Returning true tells the base class to schedule a rebind, while any other field id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemStatusResId(ObservableField<Integer> Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemBackgroundResId(ObservableInt Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemLabel(ObservableField<String> Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemVisibility(ObservableInt Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemButtonVisibility(ObservableInt Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemTitle(ObservableField<String> Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDetail(ObservableField<String> Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemContentVisibility(ObservableInt Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                    mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    // Only bit 0x400 is raised, so a new listener re-runs just the cardView.setOnClickListener
    // step. The id given to notifyPropertyChanged matches the one setVariable accepts.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setItem(AccountItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // 0x200 is in every item mask, so replacing the item rebinds all nine observable-driven
      // views and re-registers their observables. The label and listener views are left alone.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setLabel(String Label) {
    this.mLabel = Label;
    synchronized(this) {
      // 0x800 drives the badge text, the action button text and the button's content description.
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a setter or observable that fires during
    // binding sets fresh bits and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AccountItem item = mItem;
    View.OnClickListener clickListener = mClickListener;
    String label = mLabel;
    String itemDetailGet = null;
    String itemTitleGet = null;
    String itemLabelText = null;
    String itemLabelDescription = null;
    Drawable itemIconDrawable = null;
    Integer itemStatusResIdGet = null;
    boolean itemStatusResIdIsNull = false;
    int itemBackgroundResIdGet = 0;
    int itemVisibilityGet = 0;
    int itemButtonVisibilityGet = 0;
    int itemContentVisibilityGet = 0;

    // 0x13FF combines the full-refresh bit, the item bit and the nine observable bits. If only the
    // label or the listener changed, no item value is read.
    if ((dirtyFlags & 0x13FFL) != 0) {

      // Example: a change to the icon observable sets 0x1, which matches 0x1201 here and again at
      // the drawable step below, while every other item block is skipped.
      if ((dirtyFlags & 0x1201L) != 0) {

        ObservableInt itemIconResId = null;
        if (item != null) {
          itemIconResId = item.getIconResId();
        }
        // Registering again under id 0 moves the listener to the current item's observable, or
        // drops it when the item or observable is null. After that, changes on a replaced item no
        // longer mark this binding dirty.
        updateRegistration(0, itemIconResId);

        int itemIconResIdGet = 0;
        if (itemIconResId != null) {
          itemIconResIdGet = itemIconResId.get();
        }

        // A resource id of 0 means no icon: the drawable stays null, and null is still passed to
        // the banner adapter.
        if (itemIconResIdGet != 0) {
          itemIconDrawable = getRoot().getContext().getDrawable(itemIconResIdGet);
        }
      }
      if ((dirtyFlags & 0x1202L) != 0) {

        ObservableField<Integer> itemStatusResId = null;
        if (item != null) {
          itemStatusResId = item.getStatusResId();
        }
        updateRegistration(1, itemStatusResId);

        if (itemStatusResId != null) {
          itemStatusResIdGet = itemStatusResId.get();
        }

        itemStatusResIdIsNull = itemStatusResIdGet == null;
        // The outcome is kept as a branch bit, 0x2000 when an id exists and 0x4000 when it is
        // null, so the later steps look up the status string only when there is an id.
        if ((dirtyFlags & 0x1202L) != 0) {
          if (itemStatusResIdIsNull) {
              dirtyFlags |= 0x4000L;
          }
          else {
              dirtyFlags |= 0x2000L;
          }
        }
      }
      if ((dirtyFlags & 0x1204L) != 0) {

        ObservableInt itemBackgroundResId = null;
        if (item != null) {
          itemBackgroundResId = item.getBackgroundResId();
        }
        updateRegistration(2, itemBackgroundResId);

        if (itemBackgroundResId != null) {
          itemBackgroundResIdGet = itemBackgroundResId.get();
        }
      }
      if ((dirtyFlags & 0x1208L) != 0) {

        ObservableField<String> itemLabel = null;
        if (item != null) {
          itemLabel = item.getLabel();
        }
        updateRegistration(3, itemLabel);

        String itemLabelGet = null;
        if (itemLabel != null) {
          itemLabelGet = itemLabel.get();
        }

        // Both strings come from the label observable's value: the first prefixes it for display,
        // and the second formats it into a description resource used as the view's content
        // description.
        itemLabelText = descriptionText.getResources().getString(StringIds.account_label_prefix) + " " + itemLabelGet;
        itemLabelDescription = descriptionText.getResources().getString(StringIds.account_label_description, itemLabelGet);
      }
      if ((dirtyFlags & 0x1210L) != 0) {

        ObservableInt itemVisibility = null;
        if (item != null) {
          itemVisibility = item.getVisibility();
        }
        updateRegistration(4, itemVisibility);

        if (itemVisibility != null) {
          itemVisibilityGet = itemVisibility.get();
        }
      }
      if ((dirtyFlags & 0x1220L) != 0) {

        ObservableInt itemButtonVisibility = null;
        if (item != null) {
          itemButtonVisibility = item.getButtonVisibility();
        }
        updateRegistration(5, itemButtonVisibility);

        if (itemButtonVisibility != null) {
          itemButtonVisibilityGet = itemButtonVisibility.get();
        }
      }
      if ((dirtyFlags & 0x1240L) != 0) {

        ObservableField<String> itemTitle = null;
        if (item != null) {
          itemTitle = item.getTitle();
        }
        updateRegistration(6, itemTitle);

        if (itemTitle != null) {
          itemTitleGet = itemTitle.get();
        }
      }
      if ((dirtyFlags & 0x1280L) != 0) {

        ObservableField<String> itemDetail = null;
        if (item != null) {
          itemDetail = item.getDetail();
        }
        updateRegistration(7, itemDetail);

        if (itemDetail != null) {
          itemDetailGet = itemDetail.get();
        }
      }
      if ((dirtyFlags & 0x1300L) != 0) {

        ObservableInt itemContentVisibility = null;
        if (item != null) {
          itemContentVisibility = item.getContentVisibility();
        }
        updateRegistration(8, itemContentVisibility);

        if (itemContentVisibility != null) {
          itemContentVisibilityGet = itemContentVisibility.get();
        }
      }
    }
    String labelDescription = null;
    if ((dirtyFlags & 0x1800L) != 0) {

        labelDescription = actionButton.getResources().getString(StringIds.toggle_account_not_pressed_description, label);
    }
    String itemStatusText = null;
    if ((dirtyFlags & 0x2000L) != 0) {

        // This runs only when the status id was non-null in this pass, so safeUnbox receives a
        // real value here.
        itemStatusText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(itemStatusResIdGet));
    }
    String itemStatusLabel = null;
    if ((dirtyFlags & 0x1202L) != 0) {

        // without a status resource the label stays empty
        itemStatusLabel = (itemStatusResIdIsNull) ? ("") : (itemStatusText);
    }
    if ((dirtyFlags & 0x1204L) != 0) {

        this.overlayView.setBackgroundResource(itemBackgroundResIdGet);
    }
    if ((dirtyFlags & 0x1300L) != 0) {

        this.contentLayout.setVisibility(itemContentVisibilityGet);
    }
    if ((dirtyFlags & 0x1240L) != 0) {

        TextBindingAdapter.setText(this.titleText, itemTitleGet);
    }
    if ((dirtyFlags & 0x1208L) != 0) {

        // Content descriptions are set only when the build SDK reported by the base class is at
        // least 4.
        if (getBuildSdkInt() >= 4) {
            this.descriptionText.setContentDescription(itemLabelDescription);
        }
        TextBindingAdapter.setText(this.descriptionText, itemLabelText);
    }
    if ((dirtyFlags & 0x1280L) != 0) {

        TextBindingAdapter.setText(this.detailText, itemDetailGet);
    }
    if ((dirtyFlags & 0x1400L) != 0) {

        // The listener goes on the card itself, and a null listener leaves the card with none.
        this.cardView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1201L) != 0) {

        DrawableBindingAdapter.setDrawable(this.bannerContainer, itemIconDrawable);
    }
    if ((dirtyFlags & 0x1800L) != 0) {

        // The same label feeds both the badge and the action button, and the button's description
        // wraps it in toggle_account_not_pressed_description.
        TextBindingAdapter.setText(this.badgeText, label);
        TextBindingAdapter.setText(this.actionButton, label);
        if (getBuildSdkInt() >= 4) {
            this.actionButton.setContentDescription(labelDescription);
        }
    }
    if ((dirtyFlags & 0x1202L) != 0) {

        // titleLabel is the private view from slot 10; it shows the status text, or an empty
        // string when there is no status id.
        TextBindingAdapter.setText(this.titleLabel, itemStatusLabel);
    }
    if ((dirtyFlags & 0x1210L) != 0) {

        this.titleLabel.setVisibility(itemVisibilityGet);
    }
    if ((dirtyFlags & 0x1220L) != 0) {

        this.actionButton.setVisibility(itemButtonVisibilityGet);
    }
  }
}
