/*
 * A hand-written data binding for the profile menu. Setting the view model requests a rebind; each
 * rebind takes the view model's prompt-state LiveData, registers it in slot 0 and pushes its
 * current value into the prompt widget. Later changes to that LiveData reach onFieldChange, whose
 * true result makes the framework rebind again.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.profile.ProfileMenuViewModel;
import nz.co.dorrifen.one.ui.widget.promptWidget.PromptView;
import prompt.PromptState;

/**
 * Binds the profile menu (layout profile_menu): its prompt widget follows the view model's prompt
 * state.
 */
public class ProfileMenuBinding extends ViewDataBinding {
    @NonNull
    public final PromptView promptWidget;
    @Nullable
    private ProfileMenuViewModel viewModel;

    public ProfileMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved: slot 0, where executeBindings registers the prompt
        // state.
        super(bindingComponent, root, 1);
        promptWidget = root.findViewById(R.id.promptWidget);
        setRootTag(root);
    }

    public void setViewModel(@Nullable ProfileMenuViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public ProfileMenuViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled here; the view model is set only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The prompt state changed: rebind.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no view model, slot 0 is registered with null, which drops any earlier LiveData,
        // and the widget is given a null state.
        LiveData<PromptState> promptState = viewModel == null ? null : viewModel.getPromptState();
        updateLiveDataRegistration(0, promptState);
        promptWidget.setState(promptState == null ? null : promptState.getValue());
    }
}
