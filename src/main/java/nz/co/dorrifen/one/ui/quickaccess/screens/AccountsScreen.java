package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Collection;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.ui.quickaccess.ImageChooseMode;
import nz.co.dorrifen.one.ui.widget.AccountViewHolder;

/**
 * The quick balance list: the kept accounts and their balances under a header that says when they
 * were last updated, with the outage notice when the bank has one. Screens that act on the accounts
 * (quick transfer) build on it and override the hooks below.
 */
public class AccountsScreen<T extends QuickAccessScreen.ScreenCallbacks> extends QuickAccessListScreen<T> {

    protected View promoView;

    /**
     * While true, taps on accounts are ignored: an image is being chosen or cropped.
     */
    protected boolean locked;

    private View emptyView;

    private QuickAccountsViewModel accountsViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    /**
     * Sets the screen's injected fields; the quick balance list has none.
     */
    protected void inject() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountsViewModel = new ViewModelProvider(this, App.getComponent().viewModelFactory()).get(QuickAccountsViewModel.class);
        accountsViewModel.getIncidentStatusResult().observe(this, accountsViewModel::onIncidentStatusResult);
        accountsViewModel.getAlertDialogContent().observe(this, this::showOutage);
    }

    private void showOutage(QuickAccountsViewModel.AlertDialogContent content) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(content.getTitleId())
                .setMessage(content.getMessageId())
                .setCancelable(content.isCancellable())
                .setPositiveButton(content.getPositiveActionLabelId(), (dialog, which) -> content.getPositiveActionCallback().invoke())
                .setNegativeButton(content.getNegativeActionLabelId(), (dialog, which) -> content.getNegativeActionCallback().invoke())
                .show();
    }

    @Override
    protected int getMenuResId() {
        return getLayoutId();
    }

    /**
     * The toolbar menu.
     */
    protected int getLayoutId() {
        return R.menu.quick_access;
    }

    @Override
    protected boolean onMenuItemClick(MenuItem item) {
        return onMenuItemSelected(item);
    }

    protected boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    protected AccountViewHolder createAccountHolder(ViewGroup rootViewGroup) {
        return createAccountViewHolder(rootViewGroup);
    }

    protected AccountViewHolder createAccountViewHolder(ViewGroup viewGroup) {
        return new AccountViewHolder(viewGroup);
    }

    @Override
    protected void bindAccountHolder(AccountViewHolder holder, PersistedQuickBalanceAccount item) {
        bindAccountViewHolder(holder, item);
    }

    protected void bindAccountViewHolder(AccountViewHolder accountViewHolder, PersistedQuickBalanceAccount account) {
        accountViewHolder.setAccessoryVisibility(View.GONE);
    }

    @Override
    protected void onAccountClicked(PersistedQuickBalanceAccount item) {
        onAccountChecked(item);
    }

    @Override
    protected void onAccountActionClicked(PersistedQuickBalanceAccount account) {
        onAccountUnchecked(account);
    }

    protected void onAccountChecked(PersistedQuickBalanceAccount account) {
    }

    protected void onAccountUnchecked(PersistedQuickBalanceAccount account) {
    }

    public boolean canShowQuickAccess(Context context) {
        return App.getComponent().getFeatureFlags().isBalancesEnabled();
    }

    protected boolean shouldShowQuickAccess() {
        return canShowQuickAccess(getActivity()) && getAccountCount() > 0;
    }

    /**
     * The quick balance list shows no promotion of its own.
     */
    protected void showPromotion() {
        promoView.setVisibility(View.GONE);
    }

    @Override
    public void setAccounts(Collection<PersistedQuickBalanceAccount> accounts) {
        super.setAccounts(accounts);
        onAccountsLoaded(accounts);
    }

    public void onAccountsLoaded(Collection<PersistedQuickBalanceAccount> collection) {
        refreshSubtitle();
        if (emptyView != null) {
            emptyView.setVisibility(shouldShowQuickAccess() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The header: the screen's title, and when the balances were last updated.
     */
    protected void refreshSubtitle() {
        if (isAdded()) {
            String updated = getLastUpdatedText();
            setHeaderText(getString(R.string.quick_balance_title), updated == null ? null : getString(R.string.quick_balance_updated, updated));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        adapter.setShowLoading(loading);
    }

    /**
     * Rows show as loading until a load ends, or at once when none was started.
     */
    @Override
    public void loadAccounts(boolean refresh) {
        super.loadAccounts(refresh);
        if (!refreshing) {
            adapter.setShowLoading(false);
        }
    }

    @Override
    public void applyChooseMode(ImageChooseMode mode) {
        super.applyChooseMode(mode);
        locked = mode != ImageChooseMode.IDLE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        promoView = view.findViewById(R.id.promo_banner_wrapper);
        emptyView = null;
        super.onViewCreated(view, savedInstanceState);
        // Once the list exists (the base sets it up after the content is ready).
        onAccountsLoaded(adapter.getItems());
    }

    @Override
    protected void onContentReady() {
        emptyView = stubView.findViewById(R.id.quick_access_empty);
        if (canShowQuickAccess(getActivity())) {
            showPromotion();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        accountsViewModel.refreshIncidents();
        accountsViewModel.reportMeltaTecPage();
        accountsViewModel.trackQuickBalance();
    }
}
