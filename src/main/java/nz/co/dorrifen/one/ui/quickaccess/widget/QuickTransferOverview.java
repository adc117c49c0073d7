/*
 * Shows the chosen from and to accounts of a quick transfer and an amount field with buttons that
 * add a fixed step to the entered amount. The base constructor injects analytics before initView
 * runs. initView inflates the layout, builds one button per amount step, caps the field at
 * getMaxValue and ends with bindSelection(null) to show the empty state. The owner then calls
 * bindSelection on each change; that call sets checked, enabled and visible states, fills names,
 * balances and amount, and reports ready or cleared through Callbacks.
 */
package nz.co.dorrifen.one.ui.quickaccess.widget;

import analytics.AnalyticsEvents;
import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.welveza.android.widget.EditText;
import com.welveza.android.widget.LinearLayout;
import com.welveza.android.widget.TextView;

import java.math.BigDecimal;

import javax.inject.Inject;

import nz.co.dorrifen.one.ui.widget.AccountIcon;
import nz.co.dorrifen.one.ui.widget.CurrencyInputFilter;
import nz.co.dorrifen.one.ui.widget.ErrorMessageWidget;

import app.quickaccess.QuickBalanceSelection;

import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsExtra;
import app.resources.ViewIds;

import app.ui.CurrencyTextWatcher;

import app.feature.paytransfer.KeyboardUtils;
import app.feature.paytransfer.ViewUtils;

import app.databinding.common.AmountConstants;
import app.databinding.common.CurrencyFormat;

public class QuickTransferOverview extends QuickTransferOverviewBase {

    private EditText amountInput;
    private View selectionHintView;
    private View emptyStateView;
    private TextView fromAccountLabel;
    private TextView toAccountLabel;
    private ErrorMessageWidget warningMessage;
    private ErrorMessageWidget errorMessage;
    private Callbacks callbacks;
    private TextView fromNickName;
    private TextView fromBalanceText;
    private AccountIcon fromAccountIcon;
    private AccountIcon toAccountIcon;
    private TextView toNickName;
    private TextView toBalanceText;
    private LinearLayout quickAmountButtons;
    /**
     * Cached upper bound for the amount field; null until getMaxValue first computes it.
     */
    private Double maxValue;
    /**
     * Screen passed with each event tracked by applyQuickAmount.
     */
    private final AnalyticsScreen analyticsScreen = new AnalyticsScreen("quick-transfer");
    @Inject
    AnalyticsTracker analytics;

    public QuickTransferOverview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super has already run inject(), so analytics is set when initView uses it; callbacks is
        // still null here.
        initView(context);
    }

    private double getMaxValue() {
        if (maxValue == null) {
            // Derived from the digit-limit resource: if it were 10, the result is 10^7 - 0.01 =
            // 9999999.99, the largest two-decimal value with seven whole digits.
            maxValue = Math.pow(10, getResources().getInteger(IntegerIds.amount_max_digits) - 3) - 0.01;
        }
        return maxValue;
    }

    private void initView(final Context context) {
        analytics.setCurrentScreen(new AnalyticsScreen("quick-transfer"));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout's views to this layout, so the findViewById calls below find them.
        inflater.inflate(LayoutIds.quick_transfer_overview, this, true);

        setOrientation(VERTICAL);

        warningMessage = findViewById(ViewIds.warning_message);
        errorMessage = findViewById(ViewIds.error_message);
        selectionHintView = findViewById(ViewIds.selection_hint);
        amountInput = findViewById(ViewIds.amount_input);
        emptyStateView = findViewById(ViewIds.empty_state);
        quickAmountButtons = findViewById(ViewIds.quick_amount_buttons);

        // One button per entry in amountStepsSmall, each capturing its step and position for the
        // click handler.
        for (int i = 0; i < AmountConstants.amountStepsSmall.length; i++) {
            final int amountStep = AmountConstants.amountStepsSmall[i];

            TextView amountButton = (TextView) inflater.inflate(LayoutIds.quick_transfer_amount_button, quickAmountButtons, false);
            // Only the last button is explicitly made visible here.
            if (i == AmountConstants.amountStepsSmall.length - 1) {
                ViewUtils.setViewVisibility(amountButton, View.VISIBLE);
            }
            // The label is a plus sign followed by the step in compact currency form.
            amountButton.setText(TextUtils.concat("+", CurrencyFormat.formatCompactCurrency(amountStep)));

            quickAmountButtons.addView(amountButton);
            final int index = i;
            amountButton.setOnClickListener(view -> applyQuickAmount(amountStep, index, view));
        }

        fromAccountIcon = findViewById(ViewIds.from_account_icon);
        fromAccountLabel = findViewById(ViewIds.from_account_label);
        fromBalanceText = findViewById(ViewIds.from_balance);
        fromNickName = findViewById(ViewIds.from_nick_name);
        toAccountIcon = findViewById(ViewIds.to_account_icon);
        toAccountLabel = findViewById(ViewIds.to_account_label);
        toBalanceText = findViewById(ViewIds.to_balance);
        toNickName = findViewById(ViewIds.to_nick_name);

        ViewUtils.applyInputFilter(amountInput, new CurrencyInputFilter(getContext(), "$", ResourceIdsExtra.resourceIdExtraN), true);
        // The watcher is given the maximum amount. After its own handling the owner hears every
        // change, including text set by the quick buttons and by bindSelection.
        amountInput.addTextChangedListener(new CurrencyTextWatcher(amountInput, getMaxValue()) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);

                if (callbacks != null) {
                    callbacks.onAmountChanged(amountInput.getString());
                }
            }
        });

        // Starts in the empty state; no callback fires because callbacks is not set yet.
        bindSelection(null);
    }

    /**
     * Adds in decimal so binary rounding of doubles does not leak into the sum: 12.34 plus 5 gives
     * 17.34. amount is unboxed, so it must not be null.
     */
    public static Double addAmount(Double amount, int step) {
        return BigDecimal.valueOf(amount).add(BigDecimal.valueOf(step)).doubleValue();
    }

    private void applyQuickAmount(int amount, int index, View view) {

        Double amountValue = 0.0;

        // An empty field counts as zero; a non-empty one is parsed and the edit is tracked as
        // customised.
        if (!amountInput.getText().toString().equals("")) {
            amountValue = CurrencyFormat.parseAmount(amountInput.getText().toString());
            analytics.trackEvent(new AnalyticsEvents.AnalyticsEvent2("quick-transfer-option-customised"), analyticsScreen, null);
        }
        // Example: a field holding 12.50 and a step of 10 becomes 22.5, written back through
        // formatMoney.
        amountInput.setText(CurrencyFormat.formatMoney(addAmount(amountValue, amount), false));

        // The tracked event depends on the button's position, not on its step; positions past 4
        // send no event.
        switch (index) {
            case 0:
                analytics.trackEvent(new AnalyticsEvents.AnalyticsEvent2("quick-transfer-option-5"), analyticsScreen, null);
                break;
            case 1:
                analytics.trackEvent(new AnalyticsEvents.AnalyticsEvent2("quick-transfer-option-10"), analyticsScreen, null);
                break;
            case 2:
                analytics.trackEvent(new AnalyticsEvents.AnalyticsEvent2("quick-transfer-option-20"), analyticsScreen, null);
                break;
            case 3:
                analytics.trackEvent(new AnalyticsEvents.AnalyticsEvent2("quick-transfer-option-50"), analyticsScreen, null);
                break;
            case 4:
                analytics.trackEvent(new AnalyticsEvents.AnalyticsEvent2("quick-transfer-option-100"), analyticsScreen, null);
                break;
        }

        // Keeps the soft keyboard up when the field already had focus.
        if (amountInput.hasFocus()) {
            KeyboardUtils.showKeyboard(amountInput, true);
        }
    }

    public void bindSelection(QuickBalanceSelection selection) {
        // Prompts follow the order of choice: the from label is enabled only while no from account
        // exists, the to icon only once one does, and the to label only when from is set and to is
        // not.
        fromAccountIcon.setChecked(selection != null && selection.fromAccount != null);
        fromAccountIcon.bindAccount(selection == null ? null : selection.fromAccount, false);
        fromAccountLabel.setEnabled(selection == null || selection.fromAccount == null);
        toAccountIcon.setEnabled(selection != null && selection.fromAccount != null);
        toAccountIcon.setChecked(selection != null && selection.toAccount != null);
        toAccountIcon.bindAccount(selection == null ? null : selection.toAccount, false);
        toAccountLabel.setEnabled(selection != null && selection.toAccount == null && selection.fromAccount != null);

        boolean bothAccountsSelected = selection != null && selection.fromAccount != null && selection.toAccount != null;
        // Names, balances, amount field and step buttons appear only when both accounts are
        // chosen.
        ViewUtils.setViewsVisible(bothAccountsSelected, fromNickName, fromBalanceText, toNickName, toBalanceText, amountInput, quickAmountButtons);

        if (selection != null && selection.fromAccount != null && selection.toAccount != null) {
            fromNickName.setText(selection.fromAccount.getNickName());
            toNickName.setText(selection.toAccount.getNickName());
        }
        // Restores the selection's amount, which also reaches onAmountChanged through the watcher.
        amountInput.setText(selection == null ? null : selection.amount);
        // The balance is the formatted available balance, a space and the suffix string; null
        // clears the text when that account is not chosen.
        fromBalanceText.setText(selection == null || selection.fromAccount == null ? null : TextUtils.concat(CurrencyFormat.formatCurrency(selection.fromAccount.getAvailableBalance()), " ", getResources().getString(ResourceIds.balance_suffix)));
        fromBalanceText.setStyledTextResource(ResourceIds.balance_suffix, ResourceIdsExtra.resourceIdExtraI);
        toBalanceText.setText(selection == null || selection.toAccount == null ? null : TextUtils.concat(CurrencyFormat.formatCurrency(selection.toAccount.getAvailableBalance()), " ", getResources().getString(ResourceIds.balance_suffix)));
        toBalanceText.setStyledTextResource(ResourceIds.balance_suffix, ResourceIdsExtra.resourceIdExtraI);

        // Fires on every bind, not only on a change, so the owner may get repeated ready or
        // cleared calls.
        if (selection != null && selection.isReadyToTransfer()) {
            if (callbacks != null) {
                callbacks.onTransferReady();
            }

            selectionHintView.setVisibility(VISIBLE);
            emptyStateView.setVisibility(GONE);
        } else if (selection == null || !selection.isReadyToTransfer()) {
            if (callbacks != null) {
                callbacks.onTransferCleared();
            }

            selectionHintView.setVisibility(GONE);
            emptyStateView.setVisibility(VISIBLE);
        }
    }

    public void showErrorMessage(int message) {
        // A positive resource id shows that text; zero or less hides the widget.
        if (message > 0) {
            warningMessage.setText(message);
            warningMessage.setVisibility(VISIBLE);
        } else {
            warningMessage.setVisibility(GONE);
        }
    }

    public void showErrorMessage(String message) {
        // A null message hides the widget.
        if (message != null) {
            warningMessage.setText(message);
            warningMessage.setVisibility(VISIBLE);
        } else {
            warningMessage.setVisibility(GONE);
        }
    }

    public void showWarningMessage(int message) {
        if (message > 0) {
            errorMessage.setText(message);
            errorMessage.setVisibility(VISIBLE);
        } else {
            errorMessage.setVisibility(GONE);
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Set by the owner; none of these fire until setCallbacks has been called.
     */
    public interface Callbacks {

        void onTransferReady();

        void onTransferCleared();

        void onAmountChanged(String amount);

    }

}
