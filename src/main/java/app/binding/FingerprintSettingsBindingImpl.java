/*
 * Binds a FingerprintSettingsViewModel's four LiveData<Boolean> states to the screen. The
 * unregistered status shows or hides the action container, the enabled status drives the switch's
 * checked state, the registered status shows or hides the switch container, and the switch status
 * shows or hides its text. Each LiveData is registered in its own slot, so an emitted value sets
 * one dirty bit and only its view is refreshed. User toggles come back through onCheckedChanged to
 * the view model's onSwitchChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.welveza.android.widget.TextView;

import app.callback.CheckedChangeListener;
import app.resources.ViewIds;
import nz.co.dorrifen.one.ui.ViewBindings;
import nz.co.dorrifen.one.ui.settings.fingerprint.FingerprintSettingsViewModel;

/**
 * The implementation of the {@link FingerprintSettingsBinding} class.
 */
public class FingerprintSettingsBindingImpl extends FingerprintSettingsBinding implements CheckedChangeListener.CheckedChangeHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The description and status texts are found by id into slots 5 and 6; slots 0 to 4 come
        // from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.fingerprint_description, 5);
        sViewsWithIds.put(ViewIds.fingerprint_status, 6);
    }

    /**
     * The only callback, with id 1; executeBindings installs it on the switch during a full
     * invalidation.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Dirty bits: 0x1 unregistered status, 0x2 enabled status, 0x4 registered status, 0x8 switch
     * status, 0x10 view model set and 0x20 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FingerprintSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                7, sIncludes, sViewsWithIds));
    }

    private FingerprintSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // There are 4 observable slots, one per LiveData. The views are taken from slots 5, 6, 4,
        // 3, 2 and 1, in the order of the superclass parameters.
        super(bindingComponent, root, 4, (TextView) bindings[5],
                (TextView) bindings[6], (LinearLayout) bindings[4],
                (TextView) bindings[3],
                (SwitchCompat) bindings[2],
                (LinearLayout) bindings[1]
                );
        this.actionContainer.setTag(null);
        this.switchStatusText.setTag(null);
        this.fingerprintSwitch.setTag(null);
        this.switchContainer.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Listeners
        mCallback = new CheckedChangeListener(this, 1);
        // Invalidate all bindings.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x20, which every mask in executeBindings includes, so all four states are
            // re-read and the switch listener is installed.
            mDirtyFlags = 0x20L;
        }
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
        return false;
    }

    private boolean onChangeStateOne(LiveData<Boolean> stateOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateTwo(LiveData<Boolean> stateTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateThree(LiveData<Boolean> stateThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateFour(LiveData<Boolean> stateFour, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateLiveDataRegistration: 0 unregistered, 1 enabled, 2
        // registered and 3 switch status. Each handler sets its bit only when fieldId is 0.
        switch (localFieldId) {
            case 0:
                return onChangeStateOne((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeStateTwo((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeStateThree((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeStateFour((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 20 is the only one accepted, matching notifyPropertyChanged(20) in
        // setViewModel.
        if (20 == variableId) {
            setViewModel((FingerprintSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FingerprintSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final FingerprintSettingsViewModel ViewModel = mViewModel;
        // 0x3f covers every bit, so the state block below runs whenever anything is dirty.
        final long viewModelRaw = (dirtyFlags & 0x3fL);
        boolean booleanBinding_chkResult_Three = false;
        // Each state mask is 0x30 (model set or full invalidation) plus that state's own bit. For
        // example, when only the enabled status emits, the flags are 0x2: only stateTwoRaw is
        // non-zero, so only the switch's checked state is refreshed.
        long stateOneRaw = (dirtyFlags & 0x31L);
        long stateTwoRaw = (dirtyFlags & 0x32L);
        boolean booleanBinding_chkResult_One = false;
        boolean booleanBinding_chkResult_Two = false;
        boolean booleanBinding_chkResult_Four = false;
        long stateThreeRaw = (dirtyFlags & 0x34L);
        long stateFourRaw = (dirtyFlags & 0x38L);
        LiveData<Boolean> StateOne = null;
        LiveData<Boolean> StateThree = null;
        LiveData<Boolean> StateTwo = null;
        LiveData<Boolean> StateFour = null;
        boolean StateOneGetValue = false;
        boolean StateThreeGetValue = false;
        Boolean StateOneGetValue_chkResult = null;
        Boolean StateThreeGetValue_chkResult = null;
        boolean StateTwoGetValue = false;
        Boolean StateTwoGetValue_chkResult = null;
        boolean StateFourGetValue = false;
        Boolean StateFourGetValue_chkResult = null;

        if (viewModelRaw != 0L) {


            if (stateOneRaw != 0L) {

                // read ViewModel.getUnregisteredStatus()
                if (ViewModel != null) {
                    StateOne = ViewModel.getUnregisteredStatus();
                } else {
                    StateOne = null;
                }
                // Moves slot 0 to the current model's LiveData, so later emissions call
                // onFieldChange(0, …) and set bit 0x1.
                updateLiveDataRegistration(0, StateOne);


                // read its value
                StateOneGetValue_chkResult = (StateOne != null) ? StateOne.getValue() : null;
                // A null model, a null LiveData or a LiveData with no value yet all unbox to
                // false.
                StateOneGetValue = safeUnbox(StateOneGetValue_chkResult);
                booleanBinding_chkResult_One = StateOneGetValue;
            } else {
				booleanBinding_chkResult_One = false;
			}


            if (stateTwoRaw != 0L) {

                // read ViewModel.getEnabledStatus()
                if (ViewModel != null) {
                    StateTwo = ViewModel.getEnabledStatus();
                } else {
                    StateTwo = null;
                }
                updateLiveDataRegistration(1, StateTwo);


                // read its value
                StateTwoGetValue_chkResult = (StateTwo != null) ? StateTwo.getValue() : null;
                StateTwoGetValue = safeUnbox(StateTwoGetValue_chkResult);
                booleanBinding_chkResult_Two = StateTwoGetValue;
            } else {
				booleanBinding_chkResult_Two = false;
			}


            if (stateThreeRaw != 0L) {

                // read ViewModel.getRegisteredStatus()
                if (ViewModel != null) {
                    StateThree = ViewModel.getRegisteredStatus();
                } else {
                    StateThree = null;
                }
                updateLiveDataRegistration(2, StateThree);


                // read its value
                StateThreeGetValue_chkResult = (StateThree != null) ? StateThree.getValue() : null;
                StateThreeGetValue = safeUnbox(StateThreeGetValue_chkResult);
                booleanBinding_chkResult_Three = StateThreeGetValue;
            } else {
				booleanBinding_chkResult_Three = false;
			}


            if (stateFourRaw != 0L) {

                // read ViewModel.getSwitchStatus()
                if (ViewModel != null) {
                    StateFour = ViewModel.getSwitchStatus();
                } else {
                    StateFour = null;
                }
                updateLiveDataRegistration(3, StateFour);


                // read its value
                StateFourGetValue_chkResult = (StateFour != null) ? StateFour.getValue() : null;
                StateFourGetValue = safeUnbox(StateFourGetValue_chkResult);
                booleanBinding_chkResult_Four = StateFourGetValue;
            } else {
				booleanBinding_chkResult_Four = false;
			}
        } else {
            booleanBinding_chkResult_Four = false;
            booleanBinding_chkResult_Two = false;
            booleanBinding_chkResult_One = false;
            booleanBinding_chkResult_Three = false;
        }

        // The action container is visible only while the unregistered status is true.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindings.setVisibleOrGone(actionContainer, booleanBinding_chkResult_One);
        }

        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindings.setVisibleOrGone(switchStatusText, booleanBinding_chkResult_Four);
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // Sets the switch's checked state from the enabled status. When a later emission
            // actually flips the switch, the installed listener fires and onSwitchChanged receives
            // the new state.
            CompoundButtonBindingAdapter.setChecked(fingerprintSwitch, booleanBinding_chkResult_Two);

        }

        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is installed only during a full invalidation, and after the setChecked
            // call above, so the initial checked state on that pass is not reported to the view
            // model. The second argument is the attribute-change listener, left null.
            CompoundButtonBindingAdapter.setListeners(fingerprintSwitch,mCallback,null);
        }

        // The switch container is visible only while the registered status is true.
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindings.setVisibleOrGone(switchContainer, booleanBinding_chkResult_Three);
        }

    }

    @Override
    public final void onCheckedChanged(int sourceId, @NonNull CompoundButton callbackArg_0, boolean callbackArg_1) {

        // The model is read at toggle time, and a null model drops the event; the new checked
        // state is forwarded as is.
        final FingerprintSettingsViewModel genericViewModel = mViewModel;
        if (genericViewModel != null) {

            genericViewModel.onSwitchChanged(callbackArg_1);
        }
    }
}
