/*
 * Binds two included single-account picker layouts, a start picker and an end picker, to two
 * PickerModel instances and one shared label string. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes those bits, reads the
 * models, re-registers observers on each model's enabled flag and selected account, and pushes
 * values into the pickers. On a full invalidation, executeBindings also gives each picker its
 * title and a click listener. A click is routed back through onClick to the matching model's
 * onPickerClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.accounts.AccountItem;
import app.callback.ClickListener;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import nz.co.dorrifen.one.ui.widget.picker.PickerModel;

/**
 * The implementation of the {@link PickerBinding} class: a start and an end account picker.
 */
public class AccountPickerBindingImpl extends PickerBinding implements ClickListener.ClickHandler {

    /**
     * The root layout (slot 0) includes the same single-picker layout twice, in binding slots 1
     * and 2, out of 4 slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0, new String[] {"widget_account_picker_single", "widget_account_picker_single"},
                new int[] {1, 2},
                new int[] {LayoutIds.widget_account_picker_single, LayoutIds.widget_account_picker_single}
        );
        // Maps the picker_icon view into slot 3, which the private constructor casts to the
        // ImageView passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.picker_icon, 3);
    }

    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Dirty bits: 0x1 startPicker binding, 0x2 end enabled, 0x4 endPicker binding, 0x8 start
     * selected account, 0x10 end selected account, 0x20 start enabled, 0x40 end model set, 0x80
     * start model set, 0x100 label set and 0x200 full invalidation. Starts at -1 until the
     * constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public AccountPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root view and fills a 4-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    private AccountPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // The 6 is the number of observable slots (0 to 5) that updateRegistration fills and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 6, (ImageView) bindings[3],
                (TextPairBinding) bindings[1],
                (TextPairBinding) bindings[2]
                );
        setContainedBinding(this.startPicker);
        setContainedBinding(this.endPicker);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Invalidate all bindings.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty, including the included pickers, and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x200 bit is set, but every mask tested in executeBindings includes 0x200,
            // so a full invalidation runs every branch, including the one-time listener and title
            // setup.
            mDirtyFlags = 512L;
        }
        this.startPicker.invalidateAll();
        this.endPicker.invalidateAll();

        requestRebind();
    }

    /**
     * @return {@code true} if there is a pending binding, Otherwise false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding has dirty bits or either included picker does.
            // The lock only guards the read of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.startPicker.hasPendingBindings()) {
            return true;
        }
        if (this.endPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeFirstPicker(TextPairBinding FirstPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstEnabled(ObservableBoolean FirstEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondPicker(TextPairBinding SecondPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondItem(ObservableField<AccountItem> SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstItem(ObservableField<AccountItem> FirstItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondEnabled(ObservableBoolean SecondEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 is the end enabled flag, 3 the
        // start account, 4 the end account and 5 the start enabled flag. Each handler sets its bit
        // only when fieldId is 0 and returns false otherwise.
        switch (localFieldId) {
            case 0:
                return onChangeFirstPicker((TextPairBinding) object, fieldId);
            case 1:
                return onChangeFirstEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSecondPicker((TextPairBinding) object, fieldId);
            case 3:
                return onChangeSecondItem((ObservableField<AccountItem>) object, fieldId);
            case 4:
                return onChangeFirstItem((ObservableField<AccountItem>) object, fieldId);
            case 5:
                return onChangeSecondEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a generic variable id to its typed setter (8 start model, 18 end model, 13 label)
        // and returns false for any other id. The ids match those passed to notifyPropertyChanged
        // in each setter.
        boolean variableSet = true;
        if (8 == variableId) {
            setStartModel((PickerModel) variable);
        } else if (18 == variableId) {
            setEndModel((PickerModel) variable);
        } else if (13 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStartModel(@Nullable PickerModel StartModel) {
        // The new model is stored before the 0x80 bit is set and the rebind is requested, so
        // executeBindings reads the new model when the start-side branches run.
        this.mStartModel = StartModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setEndModel(@Nullable PickerModel EndModel) {
        // The end model is kept in mFirstModel; executeBindings and case 2 of onClick both read
        // the end model from that field.
        this.mFirstModel = EndModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding is in progress sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final PickerModel genericModel_End = mFirstModel;
        final PickerModel genericModel_Start = mStartModel;
        final String labelValue = mLabel;
        boolean booleanBinding_chkResult_Start = false;
        boolean booleanBinding_chkResult_End;
        ObservableField<AccountItem> ModelItemEnd;

        // 0x252 is 0x200|0x40|0x10|0x2. For example, after setEndModel only 0x40 is set: 0x40 &
        // 0x252 is non-zero, so both end branches below run and the start branches (0x2a8) are
        // skipped.
        if ((dirtyFlags & 0x252L) != 0L) {


            if ((dirtyFlags & 0x242L) != 0L) {

                // read end model enabled state
                ObservableBoolean ModelEnabled;
                if (genericModel_End != null) {
                    ModelEnabled = genericModel_End.getEnabled();
                } else {
                    ModelEnabled = null;
                }
                // Moves slot 1 to the current end model's enabled observable, so a later change to
                // it calls onFieldChange(1, …), sets 0x2 and triggers another pass.
                updateRegistration(1, ModelEnabled);

                // A null end model or a null enabled observable both give false, so the end picker
                // is disabled until a model with an enabled flag is set.
                booleanBinding_chkResult_End = safeUnbox(ModelEnabled != null ? ModelEnabled.get() : false);
            } else {
                booleanBinding_chkResult_End = false;
            }

            if ((dirtyFlags & 0x250L) != 0L) {

                // read end model selected account
                if (genericModel_End != null) {
                    ModelItemEnd = genericModel_End.getSelectedAccount();
                } else {
                    ModelItemEnd = null;
                }
                updateRegistration(4, ModelItemEnd);


                if (ModelItemEnd != null) {
                    ModelItemEnd.get();
                }
            } else {
                ModelItemEnd = null;
            }

        } else {
            booleanBinding_chkResult_End = false;
            ModelItemEnd = null;
        }

        ObservableField<AccountItem> SecondItemModel;
        // This is the start-side mirror: 0x2a8 is 0x200|0x80|0x20|0x8. For setStartModel (0x80),
        // the account branch (0x288) and the enabled branch (0x2a0) both run.
        if ((dirtyFlags & 0x2a8L) != 0L) {


            if ((dirtyFlags & 0x288L) != 0L) {

                // read start model selected account
                if (genericModel_Start != null) {
                    SecondItemModel = genericModel_Start.getSelectedAccount();
                } else {
                    SecondItemModel = null;
                }
                updateRegistration(3, SecondItemModel);


                if (SecondItemModel != null) {
                    SecondItemModel.get();
                }
            } else {
                SecondItemModel = null;
            }


            if ((dirtyFlags & 0x2a0L) != 0L) {

                // read start model enabled state
                ObservableBoolean SecondEnabledModel;
                if (genericModel_Start != null) {
                    SecondEnabledModel = genericModel_Start.getEnabled();
                } else {
                    SecondEnabledModel = null;
                }
                updateRegistration(5, SecondEnabledModel);


                if (SecondEnabledModel != null) {
                    booleanBinding_chkResult_Start = SecondEnabledModel.get();
                }
                // If the start model or its enabled observable is null, the value stays false.
                booleanBinding_chkResult_Start = safeUnbox(booleanBinding_chkResult_Start);
            }
        } else {
            SecondItemModel = null;
        }

        // The label is re-applied when setLabel was called (0x100) or on a full invalidation
        // (0x200), and it goes to both pickers.
        final long labelValuePicker = (dirtyFlags & 0x300L);


        if ((dirtyFlags & 0x288L) != 0) {
            startPicker.setAccount(SecondItemModel);
        }


        // Runs only on a full invalidation. Titles are read from the root view's resources, so
        // they follow the current configuration when the bindings are invalidated again.
        if ((dirtyFlags & 0x200L) != 0) {

            startPicker.setClickListener(mCallback1);
            startPicker.setTitle(getRoot().getResources().getString(StringIds.picker_start_title));

            endPicker.setClickListener(mCallback2);
            endPicker.setTitle(getRoot().getResources().getString(StringIds.picker_end_title));
        }

        if ((dirtyFlags & 0x2a0L) != 0) {
            startPicker.setEnabled(booleanBinding_chkResult_Start);
        }

        if (labelValuePicker != 0) {
            startPicker.setLabel(labelValue);
            endPicker.setLabel(labelValue);
        }

        if ((dirtyFlags & 0x250L) != 0) {
            endPicker.setAccount(ModelItemEnd);
        }

        if ((dirtyFlags & 0x242L) != 0) {

            endPicker.setEnabled(booleanBinding_chkResult_End);

        }

        // Flushes the included pickers' own pending bindings right after their values are set, so
        // their views update in this pass.
        ViewDataBinding.executeBindingsOn(this.startPicker);
        ViewDataBinding.executeBindingsOn(this.endPicker);
    }

    @Override
    public final void onClick(int sourceId, @NonNull View callbackArg_0) {
        // sourceId 1 is the start picker and 2 the end picker. Each case reads its model at click
        // time, and a null model turns the click into a no-op.
        switch (sourceId) {
            case 1: {

                final PickerModel genericModel_Start = mStartModel;

                if (genericModel_Start != null) {
                    genericModel_Start.onPickerClicked();
                }

            }
            break;
            case 2: {

                final PickerModel genericModel_End = mFirstModel;

                if (genericModel_End != null) {
                    genericModel_End.onPickerClicked();
                }

            }
            break;
        }
    }
}
