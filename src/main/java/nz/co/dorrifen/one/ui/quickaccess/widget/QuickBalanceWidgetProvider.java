/*
 * Draws the stored quick balance accounts at once, then asks a widget broker to refresh them and
 * draws again when the refresh ends. The redraw runs in onPostResult, so it happens after success
 * and failure alike and shows whatever is stored by then. showBalances rebuilds the whole layout
 * on every call and pushes the same views to every widget id given.
 */
package nz.co.dorrifen.one.ui.quickaccess.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import java.net.URL;
import java.text.DateFormat;

import app.databinding.common.CurrencyFormat;

import broker.BrokerCallback;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;
import nz.co.dorrifen.one.broker.WidgetQuickAccessBroker;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

/**
 * The home-screen balance widget: shows the kept quick balance accounts, then refreshes their
 * balances through the widget broker and shows them again.
 */
public class QuickBalanceWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        showBalances(context, appWidgetManager, appWidgetIds);
        // Success and failure are left empty, because the redraw in onPostResult covers both.
        broker(context).refreshBalances(new BrokerCallback<Void, Exception>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(Exception error) {
            }

            @Override
            public void onPostResult() {
                showBalances(context, appWidgetManager, appWidgetIds);
            }
        });
    }

    /**
     * The adapters' endpoint on the app's MobileFirst server.
     */
    static WidgetQuickAccessBroker broker(Context context) {
        try {
            URL server = new EnvironmentConfiguration(context).getEnvironment().getWorklightUrl();
            // Resolving an absolute path against the server keeps its scheme, host and port and
            // appends to its path: a path of "/x" becomes "/x/api/adapters".
            return new WidgetQuickAccessBroker(new URL(server, server.getPath() + "/api/adapters").toString(), false);
        } catch (java.net.MalformedURLException e) {
            // A malformed server address is turned into an unchecked error, which fails the
            // update.
            throw new IllegalStateException(e);
        }
    }

    static void showBalances(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_quick_balance);
        // Clearing first keeps repeated updates from stacking rows on top of the old ones.
        views.removeAllViews(R.id.widget_accounts);
        String updated = null;
        for (PersistedQuickBalanceAccount account : PersistedQuickBalanceAccount.getAll()) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_quick_balance_row);
            row.setTextViewText(R.id.widget_account_name, account.getNickName());
            // An unavailable account shows the unavailable text instead of a formatted amount.
            row.setTextViewText(R.id.widget_account_balance, account.isUnavailable()
                    ? context.getString(R.string.quick_access_balance_unavailable)
                    : CurrencyFormat.formatCurrency(account.getAvailableBalance()));
            views.addView(R.id.widget_accounts, row);
            // Overwritten on every pass, so the time shown is the last account's; with no accounts
            // it stays null and the empty text is shown instead.
            updated = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(account.getLastUpdated());
        }
        views.setTextViewText(R.id.widget_updated, updated == null
                ? context.getString(R.string.quick_access_empty) : context.getString(R.string.quick_balance_updated, updated));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
