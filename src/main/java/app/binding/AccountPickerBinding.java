/*
 * Binds a selection view model to a layout of two included account cards, optionOne and optionTwo.
 * Pending work is kept as bits in dirtyFlags: 0x1 and 0x2 come from the cards, 0x4 from
 * setSelectionModel and 0x8 from invalidateAll. executeBindings takes and clears those bits, and
 * sets labels and click listeners on a full invalidation. It pushes both account items and the
 * second card's visibility when the model or everything changed, then runs the cards' own
 * bindings. Card clicks return through onClick, by source id, to the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import accountpicker.AccountItem;
import accountpicker.SelectionViewModel;

import callback.ClickListener;

public class AccountPickerBinding extends DualSelectionBinding implements ClickListener.ClickHandler {
    /**
     * Three slots: slot 0 is the root, whose two widget_account_picker includes land in slots 1
     * and 2 and are cast to ActionCardBinding below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_INCLUDES;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    private final android.view.View.OnClickListener onClickListener;
    private final android.view.View.OnClickListener onCancelClickListener;

    static {
        final int[] indexes = new int[] { 1, 2 };
        final int[] layoutIds = new int[] { LayoutIds.widgetAccountPicker, LayoutIds.widgetAccountPicker };
        (INCLUDES = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[] { "widget_account_picker", "widget_account_picker" },
                indexes, layoutIds);
        SPARSE_INCLUDES = null;
    }

    public AccountPickerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, AccountPickerBinding.INCLUDES, AccountPickerBinding.SPARSE_INCLUDES));
    }

    private AccountPickerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 2, (ActionCardBinding) array[1], (ActionCardBinding) array[2]);
        this.dirtyFlags = -1L;
        this.setContainedBinding(this.optionOne);
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setContainedBinding(this.optionTwo);
        this.setRootTag(view);
        // Source id 1 tags clicks from the first card and 2 tags clicks from the second.
        this.onClickListener = new ClickListener(this, 1);
        this.onCancelClickListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Reached from local field 1. Field id 0 sets bit 0x2, which keeps hasPendingBindings true
     * until the next pass clears it; other ids return false.
     */
    private boolean onChangeAccountSummary(final ActionCardBinding actionCardBinding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeAccountPicker(final ActionCardBinding actionCardBinding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any own bit is set or if either card has pending bindings.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        Block_4: {
            if (!this.optionOne.hasPendingBindings()) {
                break Block_4;
            }
            return true;
        }
        if (!this.optionTwo.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 0x8, which lies in the 0xC mask, so the next pass redoes labels,
            // listeners and model values; both cards are invalidated too.
            this.dirtyFlags = 8L;
        }
        this.optionOne.invalidateAll();
        this.optionTwo.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeAccountPicker((ActionCardBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return this.onChangeAccountSummary((ActionCardBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (20 == variableId) {
            this.setSelectionModel((SelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectionModel(final SelectionViewModel mViewModel) {
        // Stored before the bit is set, so the scheduled pass reads the new model; bit 0x4 redoes
        // the model values but not labels or listeners.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        if (sourceId == 1) {
            final SelectionViewModel mViewModel = this.mViewModel;
            // With no model set, the click is dropped.
            if (mViewModel != null) {
                mViewModel.onFirstAccountClicked();
            }
        } else if (sourceId == 2) {
            final SelectionViewModel mViewModel2 = this.mViewModel;
            if (mViewModel2 != null) {
                mViewModel2.onSecondAccountClicked();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a change arriving mid-pass sets fresh bits for a
            // later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SelectionViewModel mViewModel = this.mViewModel;
        // 0xC keeps the model bit 0x4 and the full bit 0x8. Example: after setSelectionModel alone
        // the flags are 0x4, so items and visibility are reread and the 0x8 block is skipped.
        final long modelFlags = dirtyFlags & 0xCL;
        AccountItem firstAccount;
        int secondAccountVisibility;
        AccountItem secondAccount;
        if (modelFlags != 0x0L && mViewModel != null) {
            firstAccount = mViewModel.getFirstAccount();
            secondAccountVisibility = mViewModel.getSecondAccountVisibility();
            secondAccount = mViewModel.getSecondAccount();
        } else {
            // With no model, both items become null and visibility is 0, which is View.VISIBLE, so
            // the second card stays shown.
            firstAccount = null;
            secondAccountVisibility = 0;
            secondAccount = null;
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.optionOne.setClickListener(this.onClickListener);
            this.optionOne.setLabel(this.getRoot().getResources().getString(ResourceIds.firstAccountLabel));
            this.optionTwo.setClickListener(this.onCancelClickListener);
            this.optionTwo.setLabel(this.getRoot().getResources().getString(ResourceIds.secondAccountLabel));
        }
        if (modelFlags != 0x0L) {
            this.optionOne.setItem(firstAccount);
            this.optionTwo.getRoot().setVisibility(secondAccountVisibility);
            this.optionTwo.setItem(secondAccount);
        }
        // Runs after the items are set, so the cards render the values pushed above.
        ViewDataBinding.executeBindingsOn(this.optionOne);
        ViewDataBinding.executeBindingsOn(this.optionTwo);
    }

}
