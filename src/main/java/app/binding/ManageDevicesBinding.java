/*
 * Binds the manage-devices screen by hand, without going through a binding mapper. The views are
 * found once, and executeBindings reads seven LiveData values from the view model, registering
 * each one in its own slot. The dirty flag is shared by all of them. setViewModel, invalidateAll
 * and any LiveData change through onFieldChange set it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesViewModel;

/**
 * Binds the manage-devices screen (layout manage_devices_content) to its view model: the footer
 * text, the refresh indicator and which of the list, the empty note, the error note and the
 * progress shows. Each observed LiveData has a slot; a change in any of them rebinds the screen.
 */
public class ManageDevicesBinding extends ViewDataBinding {
    @NonNull
    public final TextView warningMessage;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    private final View noDevices;
    @NonNull
    private final View loadingError;
    @NonNull
    private final View screenLoadingProgress;
    @Nullable
    private ManageDevicesViewModel viewModel;
    /**
     * Starts true so that the first executePendingBindings binds the screen.
     */
    private boolean dirty = true;

    private ManageDevicesBinding(View root) {
        // 7 is the number of LiveData slots used in executeBindings (0 to 6). There is no binding
        // component.
        super(null, root, 7);
        warningMessage = root.findViewById(R.id.warning_message);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        deviceList = root.findViewById(R.id.device_list);
        noDevices = root.findViewById(R.id.no_devices);
        loadingError = root.findViewById(R.id.loading_error);
        screenLoadingProgress = root.findViewById(R.id.screen_loading_progress);
        // Tags the root with this binding, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
    }

    @NonNull
    public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ManageDevicesBinding(inflater.inflate(R.layout.manage_devices_content, parent, attachToParent));
    }

    public void setViewModel(@Nullable ManageDevicesViewModel viewModel) {
        this.viewModel = viewModel;
        // A new view model, or null, always triggers a rebind.
        invalidateAll();
    }

    @Nullable
    public ManageDevicesViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared even when the view model is null. In that case no view is touched,
        // and the views keep whatever they showed last.
        dirty = false;
        if (viewModel == null) {
            return;
        }
        // Each LiveData needs its own slot below 7. Reusing a slot would replace the earlier
        // registration.
        Spannable footer = observe(0, viewModel.getFooterText());
        warningMessage.setText(footer);
        show(warningMessage, observe(1, viewModel.getFooterVisible()));
        // A null value counts as not refreshing.
        refreshLayout.setRefreshing(Boolean.TRUE.equals(observe(2, viewModel.getSwipeLayoutRefreshing())));
        show(deviceList, observe(3, viewModel.getDevicesContentVisible()));
        show(noDevices, observe(4, viewModel.getNoDevicesImageVisible()));
        show(loadingError, observe(5, viewModel.getErrorLoadingImageVisible()));
        show(screenLoadingProgress, observe(6, viewModel.getScreenLoadingProgressVisible()));
    }

    /**
     * Registers the LiveData in the given slot, so that its changes call onFieldChange. It then
     * returns the current value. Observation only takes effect once a lifecycle owner is set on
     * this binding.
     */
    private <T> T observe(int slot, LiveData<T> data) {
        updateLiveDataRegistration(slot, data);
        // Null when the LiveData has never been given a value.
        return data.getValue();
    }

    private static void show(View view, Boolean visible) {
        // Both null and false give GONE, so the view takes up no space.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so the view model can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any slot marks the screen dirty. Returning true lets the base class schedule
        // a rebind.
        dirty = true;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, from invalidateAll or from a LiveData change, until
        // executeBindings runs.
        return dirty;
    }

    @Override
    public void invalidateAll() {
        // Set before requesting the rebind, so hasPendingBindings already reports the pending
        // work.
        dirty = true;
        requestRebind();
    }
}
