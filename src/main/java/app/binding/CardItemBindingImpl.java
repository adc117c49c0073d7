/*
 * Binds a CardItemViewModel to a card list row and to the included digital-item binding.
 * setCardItem sets a dirty bit and requests a rebind. executeBindings then reads the item's
 * disabled state and type, styles the row, passes the item to the included binding, makes the row
 * clickable only when the item is not disabled, and finally flushes the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.CardItemViewModel;
import app.resources.LayoutIds;
import nz.co.dorrifen.one.manage_cards.list.CardItemType;
import nz.co.dorrifen.one.ui.ViewBindings;

/**
 * The implementation of the {@link CardItemBinding} class.
 */
public class CardItemBindingImpl extends CardItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2 of the 3 binding slots holds the included manage_cards_digital_item layout.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(
                0, new String[] {"manage_cards_digital_item"},
                new int[] {2},
                new int[] {LayoutIds.manage_cards_digital_item}
        );
        // No views are looked up by id; slots 0 and 1 are filled from tagged views in the layout.
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 is a change in the included item, 0x2 means setCardItem was called and 0x4
     * is a full invalidation. Bits 0x8 and 0x10 are only written into the local copy during
     * binding.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // There is one observable slot (slot 0). onFieldChange sets bit 0x1 when it fires with
        // fieldId 0.
        super(bindingComponent, root, 1, (View) bindings[1],
                (ConditionalVisibilityBinding) bindings[2]
                );
        this.rootView.setTag(null);
        setContainedBinding(this.digitalItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidate all bindings.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty, including the included item, and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x4, which falls inside the 0x6 mask, so a full invalidation re-applies
            // style, visibility model and clickability.
            mDirtyFlags = 0x4L;
        }
        this.digitalItem.invalidateAll();

        requestRebind();
    }

    /**
     * @return {@code true} if there is a pending binding, Otherwise false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.digitalItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeDigitalItem(ConditionalVisibilityBinding digitalItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDigitalItem((ConditionalVisibilityBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, matching notifyPropertyChanged(2) in
        // setCardItem.
        if (2 == variableId) {
            setCardItem((CardItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardItem(@Nullable CardItemViewModel CardItem) {
        this.mViewModel = CardItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final CardItemViewModel CardItem = mViewModel;
        // 0x6 means the item was set (0x2) or everything was invalidated (0x4). A change in the
        // included item alone (0x1) skips the work below.
        final long cardItemRaw = (dirtyFlags & 0x6L);
        boolean booleanBinding_chkResult_CardItem = false;
        CardItemType CardItemAType = null;

        if (cardItemRaw != 0L) {


            // read CardItem.isDisabled() and CardItem.getType()
            if (CardItem != null) {
                booleanBinding_chkResult_CardItem = CardItem.isDisabled();
                CardItemAType = CardItem.getType();
            }

            if (cardItemRaw != 0L) {
                dirtyFlags |= booleanBinding_chkResult_CardItem
                        ? 0x10L
                        : 0x8L;
            }
            // The disabled flag is inverted to get the clickable flag. For example, isDisabled()
            // true gives a row that is not clickable; a null item leaves disabled as false, so the
            // row is clickable and the type passed on is null.
            booleanBinding_chkResult_CardItem = !booleanBinding_chkResult_CardItem;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.applyCardItemStyle(rootView,CardItemAType);
            digitalItem.setVisibilityModel(CardItem);
            this.mboundView0.setClickable(booleanBinding_chkResult_CardItem);
        }

        // Runs the included item's pending bindings after its visibility model is set, so both
        // update in the same pass.
        ViewDataBinding.executeBindingsOn(this.digitalItem);
    }
}
