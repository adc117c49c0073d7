/*
 * Base screen that lists quick-balance accounts in a RecyclerView inside a swipe-to-refresh
 * layout. onCreate fills the adapter from PersistedQuickBalanceAccount. A ContentObserver on its
 * BASE_URI refills the adapter whenever that data changes, so onSuccess of a load does nothing
 * itself. Loads go through WorklightQuickAccessBroker under the task id
 * task_id_get_quick_accounts. getUiCallback returns the callback that turns that task's start,
 * failure and result into spinner, error-message and session-expiry updates. The refreshing flag
 * holds the wanted spinner state and is pushed to the layout once it exists and has been laid out.
 * Subclasses create and bind the rows and handle row and action clicks.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.common.DateUtils;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import refresh.Refreshable;

import app.callbacks.UiCallbackHolder;

import broker.BrokerCallback;

import com.google.android.material.appbar.AppBarLayout;

import util.ViewUtils;
import utils.ViewUtils.ViewClickListener;

import java.util.Collection;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.ui.quickaccess.ImageChooseMode;
import nz.co.dorrifen.one.ui.widget.AccountViewHolder;
import nz.co.dorrifen.one.ui.widget.BaseListAdapter;

public abstract class QuickAccessListScreen<T extends QuickAccessScreen.ScreenCallbacks> extends QuickAccessScreen<T> implements SwipeRefreshLayout.OnRefreshListener, Refreshable, UiCallbackHolder {
    private SwipeRefreshLayout refreshLayout;

    protected ViewGroup rootContainer;
    protected RecyclerView recyclerView;
    /**
     * Created with the screen, so it survives view recreation and already holds items when
     * onViewCreated attaches it.
     */
    protected final AccountAdapter adapter = new AccountAdapter();

    /**
     * The wanted spinner state, kept even when there is no view so syncRefreshing can apply it
     * later.
     */
    protected boolean refreshing = false;

    private ContentObserver accountsObserver;

    protected abstract AccountViewHolder createAccountHolder(ViewGroup rootViewGroup);
    protected abstract void bindAccountHolder(AccountViewHolder holder, PersistedQuickBalanceAccount item);
    protected abstract void onAccountClicked(PersistedQuickBalanceAccount item);
    protected abstract void onAccountActionClicked(PersistedQuickBalanceAccount account);

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded (verticalOffset 0) and
     * canRefresh allows it.
     */
    private void updateRefreshEnabled() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(verticalOffset == 0 && canRefresh(getActivity()));
        }
    }

    private void syncRefreshing() {
        // Acts only when the layout's spinner state differs from the flag.
        if (refreshLayout != null && refreshLayout.isRefreshing() != refreshing) {
            // A width of 0 means the layout has not been laid out yet, so setting the spinner
            // waits until onLaidOut.
            if (refreshLayout.getWidth() <= 0) {
                ViewUtils.whenLaidOut(refreshLayout, this::onLaidOut);
            } else {
                refreshLayout.setRefreshing(refreshing);
            }
        }
    }

    /**
     * Reads refreshing when layout completes, so the latest value wins even if it changed while
     * waiting.
     */
    private void onLaidOut(Point size) {
        if (refreshLayout.getWidth() > 0) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return LayoutIds.quickAccessList;
    }

    /**
     * Counts the rows in the adapter, not the stored accounts.
     */
    public int getAccountCount() {
        return adapter.getItemCount();
    }

    public String getLastUpdatedText() {
        // Uses the last-updated time of the first stored account, and returns null when nothing is
        // stored.
        if(PersistedQuickBalanceAccount.getAll().size()>0){
            return DateUtils.formatLastUpdated(PersistedQuickBalanceAccount.getAll().get(0).getLastUpdated());
        }
        return null;
    }

    /**
     * Always true here; subclasses can override it to disable pull-to-refresh.
     */
    public boolean canRefresh(Context context){
        return true;
    }

    public void loadAccounts(boolean refresh) {
        // The spinner is turned on only when the broker call returns true. getActivity() must be
        // non-null, which holds in onStart and onRefresh.
        if (WorklightQuickAccessBroker.getInstance().loadQuickAccounts(getActivity().getSupportFragmentManager(), "task_id_get_quick_accounts", refresh)) {
            setLoading(true);
        }
    }

    public void setAccounts(Collection<PersistedQuickBalanceAccount> accounts) {
        // onAccountsChanged runs after every replacement of the list. That includes the call from
        // onCreate, which comes before any view exists.
        adapter.setItems(accounts);
        onAccountsChanged();
    }

    public void setLoading(boolean loading) {
        // Ignored outside IDLE, so neither the spinner nor the message changes while the image is
        // being chosen or cropped.
        if (chooseMode == ImageChooseMode.IDLE) {
            if (loading) {
                // Zero cancels any message animation and shows the main content again (see
                // showMessage).
                showMessage(0);
            }

            refreshing = loading;
            syncRefreshing();
        }
    }

    @Override
    public BrokerCallback getUiCallback(String taskId, Bundle args) {
        // Only this screen's account task gets a callback; other task ids get null.
        if ("task_id_get_quick_accounts".equals(taskId)) {
            return new BrokerCallback<Void, Throwable>() {
                @Override
                public void onBeforeLoad() {
                    setLoading(true);
                }

                @Override
                public void onFailure(Throwable e) {
                    int errorMessage = ResourceIds.loadAccountsError;
                    // Only a no-network DorrifenError gets its own message; every other failure
                    // shows the generic load error.
                    if (e instanceof DorrifenError && ((DorrifenError)e).errorType == DorrifenError.ErrorType.NO_NETWORK) {
                        errorMessage = ResourceIds.noNetworkError;
                    }

                    showMessage(errorMessage);
                }

                @Override
                public void onSuccess(Void result) {
                    // Do nothing. The accounts are updated through the content observer.
                }

                @Override
                public void onPostResult() {
                    // Stops the spinner, then tells the host through callbacks if the session is
                    // no longer valid.
                    setLoading(false);
                    if (!App.getInstance().getSession().isSessionValid()) {
                        callbacks.onSessionExpired();
                    }
                }
            };
        }

        return null;
    }

    /**
     * Forces a refresh on start only for a logged-in session; otherwise loadAccounts is passed
     * false.
     */
    protected boolean shouldRefreshOnStart() {
        return App.getInstance().getSession().isLoggedIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the stored accounts at once, before any network load.
        setAccounts(PersistedQuickBalanceAccount.getAll());

        // A Handler on the main looper makes onChange run on the UI thread, where the adapter can
        // be updated.
        accountsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                setAccounts(PersistedQuickBalanceAccount.getAll());
            }
        };

        // Passing true also watches URIs below BASE_URI. The registration is paired with the
        // unregister in onDestroy.
        getActivity().getContentResolver().registerContentObserver(PersistedQuickBalanceAccount.BASE_URI, true, accountsObserver);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the observer stops before the screen is
        // destroyed.
        getActivity().getContentResolver().unregisterContentObserver(accountsObserver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears refreshing before the view goes, so a recreated view starts without a spinner. In
        // a non-IDLE mode setLoading ignores this.
        setLoading(false);
        super.onDestroyView();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);

        // super stores the new offset first, so updateRefreshEnabled sees it.
        updateRefreshEnabled();

        int totalScrollRange = appBarLayout.getHeight();
        // Past three quarters of the bar's height, the navigation icon is hidden outright.
        if (verticalOffset < 0 - (totalScrollRange * 3 / 4)) {
            toolbar.getNavigationIconView().setAlpha(0);
        } else {
            float alpha = 1.0f;
            // Linear fade, alpha = 1 + 3·offset/height. For example, height 400 and offset -100
            // give 1 - 300/400 = 0.25. Alpha reaches 0 at a third of the height, and the clamp
            // below holds it to the range 0 to alphaMax.
            alpha *= (float)(verticalOffset * 3) / (float)totalScrollRange;
            alpha += 1.0f;
            // Outside IDLE the icon is capped at half opacity, matching the dimmed header text.
            float alphaMax = chooseMode == ImageChooseMode.IDLE ? 1.0f : 0.5f;
            toolbar.getNavigationIconView().setAlpha(Math.max(0.0f, Math.min(alphaMax, alpha)));
        }
    }

    @Override
    public void onRefresh() {
        // A user pull always forces a refresh.
        loadAccounts(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start requests a load, and shouldRefreshOnStart decides whether it is forced.
        loadAccounts(shouldRefreshOnStart());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootContainer = view.findViewById(ViewIds.rootContainer);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout = view.findViewById(ViewIds.refreshLayout);
        refreshLayout.setColorSchemeResources(ColorRes.refreshIndicator);
        refreshLayout.setOnRefreshListener(this);

        // Applies any offset rule and refreshing value that were set before this view existed.
        updateRefreshEnabled();
        syncRefreshing();
    }

    /**
     * Hook for subclasses. It can run from onCreate, before any view exists.
     */
    protected void onAccountsChanged() {
    }

    protected class AccountAdapter extends BaseListAdapter<AccountViewHolder, PersistedQuickBalanceAccount> {
        /**
         * Starts true, so rows show their loading state until setShowLoading(false) is called.
         */
        private boolean showLoading = true;

        void setShowLoading(boolean show) {
            showLoading = show;
            // Rebinds every row, since each row shows the flag.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            // The holder binds the account itself, then the subclass adds its own binding, and the
            // loading flag is applied last.
            PersistedQuickBalanceAccount account = items.get(position);
            holder.bind(account);
            bindAccountHolder(holder, account);
            holder.setLoading(showLoading);
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The listeners are set once per holder and look up the item at click time, so they
            // stay correct after recycling.
            AccountViewHolder holder = createAccountHolder(parent);

            holder.rowContainer.setOnClickListener(new ViewClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();

                    // getAdapterPosition returns -1 (NO_POSITION) for a row being removed. The
                    // size check also covers a list that was replaced since the row was bound.
                    if (position >= 0 && position < items.size()) {
                        onAccountClicked(items.get(position));
                    }
                }
            });

            holder.actionView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();

                    if (position >= 0 && position < items.size()) {
                        onAccountActionClicked(items.get(position));
                    }
                }
            });
            holder.itemView.setBackgroundResource(DrawableRes.accountRowBackground);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
