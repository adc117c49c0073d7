/*
 * Binds a SetNewPasswordViewModel to a password-change screen of 17 mapped views, observing 18
 * LiveData values from the view model. Each LiveData sits in its own local field slot 0–17; when
 * one changes, onFieldChange routes the slot to a handler that sets the matching dirty bit, and
 * the base class schedules executeBindings. That pass snapshots and clears the flags, re-reads and
 * re-registers only the LiveData whose own bit, the view-model bit 18 or the invalidate bit 19 is
 * set, turns resource ids into colors and drawables, and writes the results to the views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.common.ProgressBindings;
import nz.co.dorrifen.one.ui.ViewBindings;
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordViewModel;
import nz.co.dorrifen.one.ui.widget.ButtonProgressBar;
import app.resources.ViewIds;

public class SetNewPasswordBinding2 extends SetNewPasswordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id lookup rather than by binding tag, with their slots: the current and new
     * password layouts at slots 1 and 15.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The one mapped view not handed to the parent constructor: slot 14, shown or hidden by the
     * slot-8 LiveData.
     */
    private final ButtonProgressBar progressButton;
    /**
     * Bits 0–17 mirror the LiveData slots, bit 18 is the view model and bit 19 a full invalidate;
     * all bits start set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SetNewPasswordBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 17-slot array that the next constructor casts slot by slot, with
        // slot 0 being the ScrollView root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private SetNewPasswordBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 18 passed here is the local field count: one observer slot for each LiveData
        // registered in executeBindings.
        super(bindingComponent, view, 18, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4],
                (TextInputEditText) bindings[12], (TextInputLayout) bindings[16], (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[1], (TextInputEditText) bindings[3], (TextInputLayout) bindings[15],
                (AppCompatImageView) bindings[6], (TextView) bindings[7], (AppCompatImageView) bindings[10],
                (TextView) bindings[11], (AppCompatImageView) bindings[8], (TextView) bindings[9],
                (MaterialButton) bindings[13], (ScrollView) bindings[0]);
        // Each tagged view's binding tag is cleared once mapping has located it; progressButton is
        // assigned among these calls because it is a field of this class.
        this.iconView.setTag((Object)null);
        this.clearIconView.setTag((Object)null);
        this.newPasswordField.setTag((Object)null);
        this.confirmPasswordField.setTag((Object)null);
        this.confirmPasswordLayout.setTag((Object)null);
        this.progressButton = (ButtonProgressBar) bindings[14];
        this.progressButton.setTag((Object)null);
        this.currentPasswordField.setTag((Object)null);
        this.showPasswordIcon.setTag((Object)null);
        this.errorText.setTag((Object)null);
        this.hintIcon.setTag((Object)null);
        this.hintText.setTag((Object)null);
        this.helpIcon.setTag((Object)null);
        this.helpText.setTag((Object)null);
        this.submitButton.setTag((Object)null);
        this.content.setTag((Object)null);
        this.setRootTag(view);
        // A full first bind is what registers every LiveData observer; until it runs, no LiveData
        // change reaches onFieldChange.
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.currentPasswordLayout, 1);
        sViewsWithIds.put(ViewIds.newPasswordLayout, 15);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 19 marks every expression as dirty.
        synchronized(this) {
            this.mDirtyFlags = 524288L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings, not the
        // handler names: slot 0 is getIconVisible, slot 17 getErrorColor, and each handler sets
        // bit 1 << slot. An unknown slot returns false, which tells the base class not to rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelVisible((LiveData)object, fieldId);
            case 1:
                return this.onChangeViewModelLoading((LiveData)object, fieldId);
            case 2:
                return this.onChangeViewModelBusy((LiveData)object, fieldId);
            case 3:
                return this.onChangeViewModelPadding((LiveData)object, fieldId);
            case 4:
                return this.onChangeViewModelTint((LiveData)object, fieldId);
            case 5:
                return this.onChangeViewModelText((LiveData)object, fieldId);
            case 6:
                return this.onChangeViewModelColor((LiveData)object, fieldId);
            case 7:
                return this.onChangeViewModelBackground((LiveData)object, fieldId);
            case 8:
                return this.onChangeViewModelError((LiveData)object, fieldId);
            case 9:
                return this.onChangeViewModelMargin((LiveData)object, fieldId);
            case 10:
                return this.onChangeViewModelStyle((LiveData)object, fieldId);
            case 11:
                return this.onChangeViewModelTitle((LiveData)object, fieldId);
            case 12:
                return this.onChangeViewModelHint((LiveData)object, fieldId);
            case 13:
                return this.onChangeViewModelTextSize((LiveData)object, fieldId);
            case 14:
                return this.onChangeViewModelEnabled((LiveData)object, fieldId);
            case 15:
                return this.onChangeViewModelProgress((LiveData)object, fieldId);
            case 16:
                return this.onChangeViewModelFocus((LiveData)object, fieldId);
            case 17:
                return this.onChangeViewModelIcon((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 4, getConfirmPasswordLayoutTint, sets bit 4. Only fieldId 0, the id a LiveData change
     * reports, dirties anything; other ids return false and leave the flags alone, as in every
     * handler below.
     */
    private boolean onChangeViewModelTint(LiveData<Integer> viewModelTint, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Slot 5, getConfirmPasswordText: marks bit 5 so only the confirm-field text is rebound.
     */
    private boolean onChangeViewModelText(LiveData<String> viewModelText, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    /**
     * Slot 2, getConfirmPasswordLayoutVisible: marks bit 2 for the confirm layout's visibility.
     */
    private boolean onChangeViewModelBusy(LiveData<Boolean> viewModelBusy, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Slot 0, getIconVisible: marks bit 0, the value 1 used in the worked example in
     * executeBindings.
     */
    private boolean onChangeViewModelVisible(LiveData<Boolean> viewModelVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Slot 14, getClearIconVisible: marks bit 14 for clearIconView.
     */
    private boolean onChangeViewModelEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16384L;
                return true;
            }
        }
    }

    /**
     * Slot 8, getProgressVisible: marks bit 8 for progressButton.
     */
    private boolean onChangeViewModelError(LiveData<Boolean> viewModelError, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
    }

    /**
     * Slot 17, getErrorColor: marks bit 17, which the 0xe0000 mask picks up.
     */
    private boolean onChangeViewModelIcon(LiveData<Integer> viewModelIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 131072L;
                return true;
            }
        }
    }

    /**
     * Slot 12, getShowPasswordIcon: marks bit 12 for the show-password drawable.
     */
    private boolean onChangeViewModelHint(LiveData<Integer> viewModelHint, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4096L;
                return true;
            }
        }
    }

    /**
     * Slot 6, getErrorTextAppearance: marks bit 6.
     */
    private boolean onChangeViewModelColor(LiveData<Integer> viewModelColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Slot 7, getHintColor: marks bit 7 for the hint icon tint and hint text color.
     */
    private boolean onChangeViewModelBackground(LiveData<Integer> viewModelBackground, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    /**
     * Slot 13, getHintIcon: marks bit 13 for the hint drawable.
     */
    private boolean onChangeViewModelTextSize(LiveData<Integer> viewModelTextSize, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8192L;
                return true;
            }
        }
    }

    /**
     * Slot 9, getHintTextAppearance: marks bit 9.
     */
    private boolean onChangeViewModelMargin(LiveData<Integer> viewModelMargin, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
    }

    /**
     * Slot 3, getHelpColor: marks bit 3 for the help icon tint and help text color.
     */
    private boolean onChangeViewModelPadding(LiveData<Integer> viewModelPadding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Slot 10, getHelpIcon: marks bit 10 for the help drawable.
     */
    private boolean onChangeViewModelStyle(LiveData<Integer> viewModelStyle, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
    }

    /**
     * Slot 11, getHelpTextAppearance: marks bit 11.
     */
    private boolean onChangeViewModelTitle(LiveData<Integer> viewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        }
    }

    /**
     * Slot 1, getHintsVisible: marks bit 1, which toggles six views at once.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Slot 15, getSubmitButtonVisibility: marks bit 15.
     */
    private boolean onChangeViewModelProgress(LiveData<Integer> viewModelProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32768L;
                return true;
            }
        }
    }

    /**
     * Slot 16, getFieldsEnabled: marks bit 16, which the 0xd0000 mask picks up.
     */
    private boolean onChangeViewModelFocus(LiveData<Boolean> viewModelFocus, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 65536L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 20 is the view-model variable; other ids return false and change nothing.
        if (20 == variableId) {
            this.setViewModel((SetNewPasswordViewModel)value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(SetNewPasswordViewModel ViewModel) {
        // Bit 18 is part of every mask in executeBindings, so a new view model, or null,
        // recomputes and re-registers all 18 LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 262144L;
        }

        this.notifyPropertyChanged(20);
        // The base requestRebind schedules executeBindings rather than running it at once, so
        // several changes before the pass merge into one.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and zeroed under the lock so a LiveData change during the pass sets
            // bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SetNewPasswordViewModel viewModel = this.mViewModel;
        // Locals start at defaults and are filled only for dirty sources; the apply phase uses the
        // same masks, so an unfilled default is never written.
        boolean iconVisible = false;
        boolean hintsVisible = false;
        boolean confirmLayoutVisible = false;
        int helpColor = 0;
        int confirmLayoutTint = 0;
        String confirmPasswordText = null;
        int errorTextAppearance = 0;
        int hintColor = 0;
        boolean progressVisible = false;
        int hintTextAppearance = 0;
        Drawable helpIconDrawable = null;
        int helpTextAppearance = 0;
        Drawable showPasswordIconDrawable = null;
        Drawable hintIconDrawable = null;
        boolean clearIconVisible = false;
        int submitButtonVisibility = 0;
        boolean fieldsEnabled = false;
        int errorColor = 0;
        // 0xfffff covers bits 0–19; each inner mask is one slot bit plus 0xc0000 (bits 18 and 19).
        // Example: only getIconVisible changes, dirtyFlags is 1, so only the 0xc0001 blocks run,
        // recomputing iconVisible and updating iconView while every other view is left alone.
        if ((0xfffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc0001L) != 0L) {
                LiveData<Boolean> viewModelIconVisible = null;
                if (viewModel != null) {
                    viewModelIconVisible = viewModel.getIconVisible();
                }

                // updateLiveDataRegistration observes this LiveData in slot 0 and drops whatever
                // the slot held before; with a null view model the slot is cleared and safeUnbox
                // yields false.
                this.updateLiveDataRegistration(0, viewModelIconVisible);
                iconVisible = safeUnbox(viewModelIconVisible != null ? viewModelIconVisible.getValue() : null);
            }

            if ((dirtyFlags & 0xc0002L) != 0L) {
                LiveData<Boolean> viewModelHintsVisible = null;
                if (viewModel != null) {
                    viewModelHintsVisible = viewModel.getHintsVisible();
                }

                this.updateLiveDataRegistration(1, viewModelHintsVisible);
                hintsVisible = safeUnbox(viewModelHintsVisible != null ? viewModelHintsVisible.getValue() : null);
            }

            if ((dirtyFlags & 0xc0004L) != 0L) {
                LiveData<Boolean> viewModelConfirmLayoutVisible = null;
                if (viewModel != null) {
                    viewModelConfirmLayoutVisible = viewModel.getConfirmPasswordLayoutVisible();
                }

                this.updateLiveDataRegistration(2, viewModelConfirmLayoutVisible);
                confirmLayoutVisible = safeUnbox(viewModelConfirmLayoutVisible != null
                        ? viewModelConfirmLayoutVisible.getValue() : null);
            }

            if ((dirtyFlags & 0xc0008L) != 0L) {
                LiveData<Integer> viewModelHelpColor = null;
                if (viewModel != null) {
                    viewModelHelpColor = viewModel.getHelpColor();
                }

                this.updateLiveDataRegistration(3, viewModelHelpColor);
                // safeUnbox turns a missing value into 0; the result is used as a color resource
                // id and resolved against the root view's context.
                int helpColorRes = safeUnbox(viewModelHelpColor != null ? viewModelHelpColor.getValue() : null);
                helpColor = ContextCompat.getColor(this.getRoot().getContext(), helpColorRes);
            }

            if ((dirtyFlags & 0xc0010L) != 0L) {
                LiveData<Integer> viewModelConfirmLayoutTint = null;
                if (viewModel != null) {
                    viewModelConfirmLayoutTint = viewModel.getConfirmPasswordLayoutTint();
                }

                this.updateLiveDataRegistration(4, viewModelConfirmLayoutTint);
                confirmLayoutTint = safeUnbox(viewModelConfirmLayoutTint != null
                        ? viewModelConfirmLayoutTint.getValue() : null);
            }

            if ((dirtyFlags & 0xc0020L) != 0L) {
                LiveData<String> viewModelText = null;
                if (viewModel != null) {
                    viewModelText = viewModel.getConfirmPasswordText();
                }

                this.updateLiveDataRegistration(5, viewModelText);
                // Text is passed through without unboxing, so a null value reaches the field as
                // null.
                confirmPasswordText = viewModelText != null ? viewModelText.getValue() : null;
            }

            if ((dirtyFlags & 0xc0040L) != 0L) {
                LiveData<Integer> viewModelErrorTextAppearance = null;
                if (viewModel != null) {
                    viewModelErrorTextAppearance = viewModel.getErrorTextAppearance();
                }

                this.updateLiveDataRegistration(6, viewModelErrorTextAppearance);
                errorTextAppearance = safeUnbox(viewModelErrorTextAppearance != null
                        ? viewModelErrorTextAppearance.getValue() : null);
            }

            if ((dirtyFlags & 0xc0080L) != 0L) {
                LiveData<Integer> viewModelHintColor = null;
                if (viewModel != null) {
                    viewModelHintColor = viewModel.getHintColor();
                }

                this.updateLiveDataRegistration(7, viewModelHintColor);
                int hintColorRes = safeUnbox(viewModelHintColor != null ? viewModelHintColor.getValue() : null);
                // Hint color follows the same resource-id lookup as the help color; it tints
                // hintIcon and colors hintText.
                hintColor = ContextCompat.getColor(this.getRoot().getContext(), hintColorRes);
            }

            if ((dirtyFlags & 0xc0100L) != 0L) {
                LiveData<Boolean> viewModelProgressVisible = null;
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }

                this.updateLiveDataRegistration(8, viewModelProgressVisible);
                progressVisible = safeUnbox(viewModelProgressVisible != null
                        ? viewModelProgressVisible.getValue() : null);
            }

            if ((dirtyFlags & 0xc0200L) != 0L) {
                LiveData<Integer> viewModelHintTextAppearance = null;
                if (viewModel != null) {
                    viewModelHintTextAppearance = viewModel.getHintTextAppearance();
                }

                this.updateLiveDataRegistration(9, viewModelHintTextAppearance);
                hintTextAppearance = safeUnbox(viewModelHintTextAppearance != null
                        ? viewModelHintTextAppearance.getValue() : null);
            }

            if ((dirtyFlags & 0xc0400L) != 0L) {
                LiveData<Integer> viewModelHelpIcon = null;
                if (viewModel != null) {
                    viewModelHelpIcon = viewModel.getHelpIcon();
                }

                this.updateLiveDataRegistration(10, viewModelHelpIcon);
                int helpIconRes = safeUnbox(viewModelHelpIcon != null ? viewModelHelpIcon.getValue() : null);
                // Icon values are drawable resource ids, turned into Drawables from the root
                // context on each recompute.
                helpIconDrawable = ContextCompat.getDrawable(this.getRoot().getContext(), helpIconRes);
            }

            if ((dirtyFlags & 0xc0800L) != 0L) {
                LiveData<Integer> viewModelHelpTextAppearance = null;
                if (viewModel != null) {
                    viewModelHelpTextAppearance = viewModel.getHelpTextAppearance();
                }

                this.updateLiveDataRegistration(11, viewModelHelpTextAppearance);
                helpTextAppearance = safeUnbox(viewModelHelpTextAppearance != null
                        ? viewModelHelpTextAppearance.getValue() : null);
            }

            if ((dirtyFlags & 0xc1000L) != 0L) {
                LiveData<Integer> viewModelShowPasswordIcon = null;
                if (viewModel != null) {
                    viewModelShowPasswordIcon = viewModel.getShowPasswordIcon();
                }

                this.updateLiveDataRegistration(12, viewModelShowPasswordIcon);
                int showPasswordIconRes = safeUnbox(viewModelShowPasswordIcon != null
                        ? viewModelShowPasswordIcon.getValue() : null);
                showPasswordIconDrawable = ContextCompat.getDrawable(this.getRoot().getContext(), showPasswordIconRes);
            }

            if ((dirtyFlags & 0xc2000L) != 0L) {
                LiveData<Integer> viewModelHintIcon = null;
                if (viewModel != null) {
                    viewModelHintIcon = viewModel.getHintIcon();
                }

                this.updateLiveDataRegistration(13, viewModelHintIcon);
                int hintIconRes = safeUnbox(viewModelHintIcon != null ? viewModelHintIcon.getValue() : null);
                hintIconDrawable = ContextCompat.getDrawable(this.getRoot().getContext(), hintIconRes);
            }

            if ((dirtyFlags & 0xc4000L) != 0L) {
                LiveData<Boolean> viewModelClearIconVisible = null;
                if (viewModel != null) {
                    viewModelClearIconVisible = viewModel.getClearIconVisible();
                }

                this.updateLiveDataRegistration(14, viewModelClearIconVisible);
                clearIconVisible = safeUnbox(viewModelClearIconVisible != null
                        ? viewModelClearIconVisible.getValue() : null);
            }

            if ((dirtyFlags & 0xc8000L) != 0L) {
                LiveData<Integer> viewModelSubmitButtonVisibility = null;
                if (viewModel != null) {
                    viewModelSubmitButtonVisibility = viewModel.getSubmitButtonVisibility();
                }

                this.updateLiveDataRegistration(15, viewModelSubmitButtonVisibility);
                // Visibility arrives as an int, so a missing value unboxes to 0, which is
                // View.VISIBLE.
                submitButtonVisibility = safeUnbox(viewModelSubmitButtonVisibility != null
                        ? viewModelSubmitButtonVisibility.getValue() : null);
            }

            // Slots 16 and 17 have bits 0x10000 and 0x20000, giving masks 0xd0000 and 0xe0000 once
            // bits 18 and 19 are added.
            if ((dirtyFlags & 0xd0000L) != 0L) {
                LiveData<Boolean> viewModelFieldsEnabled = null;
                if (viewModel != null) {
                    viewModelFieldsEnabled = viewModel.getFieldsEnabled();
                }

                this.updateLiveDataRegistration(16, viewModelFieldsEnabled);
                fieldsEnabled = safeUnbox(viewModelFieldsEnabled != null ? viewModelFieldsEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0xe0000L) != 0L) {
                LiveData<Integer> viewModelErrorColor = null;
                if (viewModel != null) {
                    viewModelErrorColor = viewModel.getErrorColor();
                }

                this.updateLiveDataRegistration(17, viewModelErrorColor);
                int errorColorRes = safeUnbox(viewModelErrorColor != null ? viewModelErrorColor.getValue() : null);
                // errorColor feeds both showPasswordIcon's tint and errorText's color, so one
                // slot-17 change updates both.
                errorColor = ContextCompat.getColor(this.getRoot().getContext(), errorColorRes);
            }
        }

        // Apply phase: each view is written only when its source's mask matched, so views with
        // unchanged sources keep their state.
        if ((dirtyFlags & 0xc0001L) != 0L) {
            ViewBindings.setVisibleOrGone(this.iconView, iconVisible);
        }

        if ((dirtyFlags & 0xc4000L) != 0L) {
            ViewBindings.setVisibleOrGone(this.clearIconView, clearIconVisible);
        }

        if ((dirtyFlags & 0xd0000L) != 0L) {
            // One LiveData enables or disables all three password fields together.
            this.newPasswordField.setEnabled(fieldsEnabled);
            this.confirmPasswordField.setEnabled(fieldsEnabled);
            this.currentPasswordField.setEnabled(fieldsEnabled);
        }

        if ((dirtyFlags & 0xc0020L) != 0L) {
            // The library adapter leaves the field untouched when the text is unchanged, which
            // avoids resetting the text while the user types.
            TextViewBindingAdapter.setText(this.confirmPasswordField, confirmPasswordText);
        }

        if ((dirtyFlags & 0xc0010L) != 0L) {
            // confirmLayoutTint is passed as the raw int from the LiveData, with no resource
            // lookup, unlike the color values above.
            ProgressBindings.setLayoutTint(this.confirmPasswordLayout, confirmLayoutTint);
        }

        if ((dirtyFlags & 0xc0004L) != 0L) {
            ViewBindings.setVisibleOrGone(this.confirmPasswordLayout, confirmLayoutVisible);
        }

        if ((dirtyFlags & 0xc0100L) != 0L) {
            // progressButton is the slot-14 view held by this class, driven by the slot-8
            // LiveData.
            ViewBindings.setVisibleOrGone(this.progressButton, progressVisible);
        }

        if ((dirtyFlags & 0xc1000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.showPasswordIcon, showPasswordIconDrawable);
        }

        if ((dirtyFlags & 0xe0000L) != 0L) {
            // setImageTintList needs API 21, so older builds get only the text color.
            if (getBuildSdkInt() >= 21) {
                this.showPasswordIcon.setImageTintList(Converters.convertColorToColorStateList(errorColor));
            }

            this.errorText.setTextColor(errorColor);
        }

        if ((dirtyFlags & 0xc0002L) != 0L) {
            // One hints-visible value shows or hides all six hint, help and error views together.
            ViewBindings.setVisibleOrGone(this.showPasswordIcon, hintsVisible);
            ViewBindings.setVisibleOrGone(this.errorText, hintsVisible);
            ViewBindings.setVisibleOrGone(this.hintIcon, hintsVisible);
            ViewBindings.setVisibleOrGone(this.hintText, hintsVisible);
            ViewBindings.setVisibleOrGone(this.helpIcon, hintsVisible);
            ViewBindings.setVisibleOrGone(this.helpText, hintsVisible);
        }

        // TextView.setTextAppearance(int) exists from API 23; below that the appearance value is
        // computed but not applied.
        if ((dirtyFlags & 0xc0040L) != 0L && getBuildSdkInt() >= 23) {
            this.errorText.setTextAppearance(errorTextAppearance);
        }

        if ((dirtyFlags & 0xc2000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.hintIcon, hintIconDrawable);
        }

        if ((dirtyFlags & 0xc0080L) != 0L) {
            if (getBuildSdkInt() >= 21) {
                // Below API 21 the hint icon stays untinted while hintText still receives the
                // color.
                this.hintIcon.setImageTintList(Converters.convertColorToColorStateList(hintColor));
            }

            this.hintText.setTextColor(hintColor);
        }

        if ((dirtyFlags & 0xc0200L) != 0L && getBuildSdkInt() >= 23) {
            this.hintText.setTextAppearance(hintTextAppearance);
        }

        if ((dirtyFlags & 0xc0400L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.helpIcon, helpIconDrawable);
        }

        if ((dirtyFlags & 0xc0008L) != 0L) {
            if (getBuildSdkInt() >= 21) {
                this.helpIcon.setImageTintList(Converters.convertColorToColorStateList(helpColor));
            }

            this.helpText.setTextColor(helpColor);
        }

        if ((dirtyFlags & 0xc0800L) != 0L && getBuildSdkInt() >= 23) {
            this.helpText.setTextAppearance(helpTextAppearance);
        }

        if ((dirtyFlags & 0xc8000L) != 0L) {
            // Written with setVisibility directly, unlike the other views, which go through
            // ViewBindings.setVisibleOrGone with a boolean.
            this.submitButton.setVisibility(submitButtonVisibility);
        }

    }
}
