/*
 * Binds a CardItemV2 to a list row built from ten mapped views. setItem stores the item, marks it
 * dirty and requests a rebind; the framework then runs executeBindings, which snapshots and clears
 * the flags under the instance lock, reads the item's strings and booleans, derives visibilities
 * and an alpha, and writes them to the views. Bit 0 means a new item and bit 1 a full
 * invalidation, and either one rewrites the whole row.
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
import app.cards.CardItemV2;
import compat.ResourceUtils;
import nz.co.dorrifen.one.ui.ViewBindings;
import app.resources.DrawableRes;
import app.resources.ViewIds;

public class ListItemBinding2 extends ListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag, each mapped to its slot in the bindings
     * array: only the divider, at slot 9.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout2;
    /**
     * Shadows the inherited subtitleText: this one is the slot-7 view and receives
     * googlePayStatus, while super.subtitleText, set by the parent constructor, receives the card
     * number and is dimmed with the title.
     */
    private final TextView subtitleText;
    /**
     * All bits start set until the constructor's invalidateAll narrows them to bit 1, so a pending
     * bind is reported from the start.
     */
    private long mDirtyFlags = -1L;

    public ListItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ListItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (LinearLayout)bindings[8],
                (ImageView)bindings[1],
                (TextView)bindings[3],
                (TextView)bindings[4],
                (TextView)bindings[5],
                (View)bindings[9],
                (LinearLayout)bindings[6],
                (TextView)bindings[2]);
        // Each bound view's tag, used only to find it during mapping, is reset to null; the
        // divider, found by id, is not touched.
        this.rootLayout.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.titleText.setTag((Object)null);
        super.subtitleText.setTag((Object)null);
        this.detailText.setTag((Object)null);
        this.actionLayout.setTag((Object)null);
        this.rootLayout2 = (ConstraintLayout)bindings[0];
        this.rootLayout2.setTag((Object)null);
        this.subtitleText = (TextView)bindings[7];
        this.subtitleText.setTag((Object)null);
        this.actionText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 9);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 1 marks every expression as dirty.
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field and change callbacks never
        // mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 2 is the item variable; other ids return false and change nothing.
        if (2 == variableId) {
            this.setItem((CardItemV2)value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setItem(CardItemV2 Item) {
        // The item is written before the lock is taken; bit 0 then marks it dirty and
        // requestRebind schedules executeBindings.
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags together means a setItem during this pass sets bits
            // for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CardItemV2 item = this.mItem;
        String imageUrl = null;
        String name = null;
        String cardNumber = null;
        String description = null;
        String googlePayStatus = null;
        String status = null;
        int rootLayoutVisibility = 0;
        int detailTextVisibility = 0;
        int actionLayoutVisibility = 0;
        int actionTextVisibility = 0;
        float itemAlpha = 0.0F;
        // Mask 3 matches bit 0 or bit 1. With a null item every value keeps its default, so
        // rootLayout and actionLayout go GONE, detail and action text stay VISIBLE, and alpha is
        // 0.4.
        if ((dirtyFlags & 3L) != 0L) {
            boolean enabled = false;
            boolean showGooglePayStatus = false;
            boolean eligibleForGooglePay = false;
            if (item != null) {
                cardNumber = item.getCardNumber();
                status = item.getStatus();
                description = item.getDescription();
                enabled = item.isEnabled();
                imageUrl = item.getImageUrl();
                showGooglePayStatus = item.getShowGooglePayStatus();
                googlePayStatus = item.getGooglePayStatus();
                name = item.getName();
                eligibleForGooglePay = item.isEligibleForGooglePay();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (showGooglePayStatus) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (eligibleForGooglePay) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            boolean statusEmpty = false;
            // A null status is treated as not empty, so actionText stays VISIBLE with null text;
            // only an empty string hides it.
            if (status != null) {
                statusEmpty = status.isEmpty();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (statusEmpty) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            boolean descriptionEmpty = false;
            if (description != null) {
                descriptionEmpty = description.isEmpty();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (descriptionEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // Visibility values are View constants: 0 is VISIBLE and 8 is GONE.
            if (showGooglePayStatus) {
                actionLayoutVisibility = 0;
            } else {
                actionLayoutVisibility = 8;
            }

            if (statusEmpty) {
                actionTextVisibility = 8;
            } else {
                actionTextVisibility = 0;
            }

            // Disabled items are dimmed to 0.4 alpha on the icon, the title and the inherited
            // subtitle view.
            if (enabled) {
                itemAlpha = 1.0F;
            } else {
                itemAlpha = 0.4F;
            }

            // rootLayout is shown only when isEligibleForGooglePay is true.
            if (eligibleForGooglePay) {
                rootLayoutVisibility = 0;
            } else {
                rootLayoutVisibility = 8;
            }

            if (descriptionEmpty) {
                detailTextVisibility = 8;
            } else {
                detailTextVisibility = 0;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            ImageView iconView = this.iconView;
            // The placeholder drawable is resolved from the icon's context on every pass and
            // passed to ViewBindings.loadImage along with the URL.
            ViewBindings.loadImage(iconView, imageUrl, ResourceUtils.getDrawable(iconView.getContext(), DrawableRes.cardPlaceholder));
            TextBindingAdapter.setText(this.titleText, name);
            TextBindingAdapter.setText(super.subtitleText, cardNumber);
            TextBindingAdapter.setText(this.detailText, description);
            this.detailText.setVisibility(detailTextVisibility);
            this.actionLayout.setVisibility(actionLayoutVisibility);
            TextBindingAdapter.setText(this.subtitleText, googlePayStatus);
            TextBindingAdapter.setText(this.actionText, status);
            this.actionText.setVisibility(actionTextVisibility);
            // View.setAlpha exists from API 11, so older builds skip the dimming.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(itemAlpha);
                this.titleText.setAlpha(itemAlpha);
                super.subtitleText.setAlpha(itemAlpha);
            }

        }
    }
}
