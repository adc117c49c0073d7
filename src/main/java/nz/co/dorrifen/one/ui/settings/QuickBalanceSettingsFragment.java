/*
 * Lists the customer's accounts from the repository's live data as switch rows, each checked when
 * its number is among the persisted quick balance accounts. A toggle collects every checked row
 * and sends that whole set in one registration request under a task name. The broker then asks
 * getUiCallback for that task's callback. On success with no persisted account left, quick balance
 * is deregistered in the app state. On failure an error shows and the rows are rebuilt from the
 * persisted accounts.
 */
package nz.co.dorrifen.one.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.welveza.security.exception.EncryptionException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.UiCallbackHolder;
import app.resources.ResourceIds;
import broker.BrokerCallback;
import common.Resource;
import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.dto.Account;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO.QuickAccountDTO;
import nz.co.dorrifen.one.ui.ErrorDialogs;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;

/**
 * Quick balance settings: the customer's accounts, each with a switch that says whether its
 * balance shows on the logged-out home. A change registers the switched-on accounts for this
 * device with the bank, in place of the earlier ones.
 */
public class QuickBalanceSettingsFragment extends BaseSettingsFragment<ContainerCallbacks> implements UiCallbackHolder {

    /**
     * Ties the registration request to the callback that getUiCallback returns; both sides must
     * use this same string.
     */
    private static final String TASK_REGISTER = "task_register_quick_balance";

    public static QuickBalanceSettingsFragment newInstance() {
        return new QuickBalanceSettingsFragment();
    }

    @Override
    public String getBackStackRef() {
        return "SETTINGS_QUICK_BALANCE";
    }

    @Override
    protected String getTitle() {
        return getString(ResourceIds.quickBalanceTitle);
    }

    @Override
    protected int layoutResId() {
        return R.layout.quick_balance_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, so
        // showAccounts can rely on requireView.
        App.getComponent().accountsRepository().getAccountsLiveData().observe(getViewLifecycleOwner(), this::showAccounts);
    }

    private void showAccounts(Resource<List<Account>> accounts) {
        ViewGroup list = requireView().findViewById(R.id.quick_balance_accounts);
        // Rows are cleared first so each value rebuilds the list from scratch; with null data the
        // list is left empty.
        list.removeAllViews();
        if (accounts == null || accounts.getData() == null) {
            return;
        }
        // Numbers of the accounts already persisted, collected once so each row's checked state is
        // a set lookup.
        Set<String> kept = new HashSet<>();
        for (PersistedQuickBalanceAccount account : PersistedQuickBalanceAccount.getAll()) {
            try {
                kept.add(account.getAccountNumber());
            } catch (EncryptionException e) {
                // An account whose number cannot be read shows as off.
            }
        }
        for (Account account : accounts.getData()) {
            SwitchCompat row = (SwitchCompat) getLayoutInflater().inflate(R.layout.quick_balance_account, list, false);
            row.setText((account.getNickname() != null ? account.getNickname() : account.getName()) + "\n" + account.getNumber());
            row.setTag(account);
            // The checked state is set before the listener is attached, so drawing the rows sends
            // no registration.
            row.setChecked(kept.contains(account.getNumber()));
            row.setOnCheckedChangeListener((button, checked) -> register(list));
            list.addView(row);
        }
    }

    /**
     * Reads every row, not just the toggled one, so the request carries the full chosen set; with
     * all switches off the list sent is empty.
     */
    private void register(ViewGroup list) {
        ArrayList<QuickAccountDTO> chosen = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            SwitchCompat row = (SwitchCompat) list.getChildAt(i);
            if (row.isChecked()) {
                // The tag set in showAccounts carries the Account that each row stands for.
                Account account = (Account) row.getTag();
                chosen.add(new QuickAccountDTO(account.getAccountType(), account.getNumber(), account.getNumber(),
                        account.getNickname(), account.getName(), account.getBalance().asDouble(), account.getAvailableBalance().asDouble()));
            }
        }
        WorklightQuickAccessBroker.getInstance().registerQuickBalance(requireActivity().getSupportFragmentManager(), TASK_REGISTER, null, chosen);
    }

    @Override
    public BrokerCallback getUiCallback(String task, Bundle args) {
        if (!TASK_REGISTER.equals(task)) {
            // Any other task does not belong to this screen, so it gets no callback here.
            return null;
        }
        return new BrokerCallback<Object, Throwable>() {
            @Override
            public void onBeforeLoad() {
                // Paired with hideLoading in onPreResult.
                showLoading();
            }

            @Override
            public void onPreResult() {
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                // With no account left, quick balance is off.
                if (PersistedQuickBalanceAccount.getAll().isEmpty()) {
                    App.getInstance().getAppState().deregisterQB();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorDialogs.showServiceError(requireContext(), getParentFragmentManager(), error);
                // Put the switches back to the accounts that are still registered.
                if (getView() != null) {
                    // Takes the latest accounts value, and showAccounts re-reads the persisted
                    // numbers for the checked states.
                    showAccounts(App.getComponent().accountsRepository().getAccountsLiveData().getValue());
                }
            }
        };
    }
}
