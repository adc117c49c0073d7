/*
 * Shows a settings screen that nests a data-bound quick-access layout inside a settings container.
 * It opens the quick balance or quick transfers settings screen when the ViewModel fires the
 * matching event. onCreate needs analytics already injected, and onCreateView builds and binds the
 * ViewModel from the injected factory. onViewCreated then initializes that ViewModel and starts
 * observing, so it depends on onCreateView having set viewModel.
 */
package al;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.pin.QuickTransfersFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.binding.QuickAccessBinding;

import analytics.AnalyticsAction;
import analytics.AnalyticsTracker;

import java.util.ArrayList;

import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.settings.QuickBalanceSettingsFragment;

import viewmodel.ViewModelFactory;

public class QuickAccessSettingsFragment extends BaseHiltFragment<ContainerCallbacks> {

    QuickAccessBinding binding;

    ViewModelFactory viewModelFactory;

    AnalyticsTracker analytics;

    private QuickAccessViewModel viewModel;

    /**
     * Stores the accounts list as a Serializable argument under the key "accounts", so it is kept
     * in the fragment's arguments when the fragment is re-created.
     */
    public static QuickAccessSettingsFragment newInstance(ArrayList<QuickListAccountsDTO.QuickAccountDTO> accounts) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("accounts", accounts);

        QuickAccessSettingsFragment fragment = new QuickAccessSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void observeViewModel() {
        // The SuppressLint covers observing with the fragment itself as owner rather than with its
        // view lifecycle owner.
        viewModel.balanceToggle.observe( this, this::navigateToQuickBalance);
        viewModel.transfersToggle.observe( this, this::navigateToQuickTransfers);
    }

    /**
     * The toggled value is ignored: any event pushes the quick balance screen with the back-stack
     * tag SETTINGS_QUICK_BALANCE.
     */
    private void navigateToQuickBalance(Boolean toggled) {
        QuickBalanceSettingsFragment quickBalanceFragment = QuickBalanceSettingsFragment.newInstance();
        callbacks.addFragmentAnimated(quickBalanceFragment, "SETTINGS_QUICK_BALANCE", null);
    }

    private void navigateToQuickTransfers(Boolean toggled) {
        QuickTransfersFragment quickTransfereFragment = QuickTransfersFragment.newInstance();
        callbacks.addFragmentAnimated(quickTransfereFragment, "SETTINGS_QUICK_TRANSFERS", null);
    }

    @Override
    public String getBackStackRef() {
        return "SETTINGS_QUICK_ACCESS";
    }

    @Override
    protected String getTitle() {
        return getString(ResourceIds.quickAccessTitle);
    }

    @Override
    protected int layoutResId() {
        // This class inflates its layouts directly in onCreateView rather than through this id.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // analytics must already be set here; inject in onAttach does that, and onAttach runs
        // before onCreate.
        analytics.track(new AnalyticsAction.ScreenView("menu-settings-quickaccess"), null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.settingsContainerLayout, container, false);

        if (view != null) {

            ViewGroup rootLayout = view.findViewById(ViewIds.settingsContent);

            // Scoped to this fragment, so later onCreateView calls get the same
            // QuickAccessViewModel instance back.
            viewModel = new ViewModelProvider(this, this.viewModelFactory).get(QuickAccessViewModel.class);

            // Inflated against container for layout parameters but not attached to it; it is added
            // to rootLayout inside the settings container instead.
            binding = DataBindingUtil.inflate(inflater, LayoutIds.quickAccessLayout,
                    container, false);
            binding.setViewModel(viewModel);
            // With the view lifecycle owner set, bound LiveData updates the layout only while the
            // view exists.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            rootLayout.addView(binding.getRoot());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // initialize runs before observing. It sets the card states and tracking but fires neither
        // toggle, so creating the screen navigates nowhere.
        viewModel.initialize();

        observeViewModel();
    }
}
