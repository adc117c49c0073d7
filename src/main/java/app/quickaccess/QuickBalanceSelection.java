package app.quickaccess;

import android.os.Parcel;
import android.os.Parcelable;

import app.databinding.common.CurrencyFormat;

import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

/**
 * A quick transfer being put together: the account it comes from, the one it goes to, and the
 * amount as typed.
 */
public class QuickBalanceSelection implements Parcelable {

    public PersistedQuickBalanceAccount fromAccount;
    public PersistedQuickBalanceAccount toAccount;
    public String amount;

    public QuickBalanceSelection() {
    }

    protected QuickBalanceSelection(Parcel in) {
        fromAccount = (PersistedQuickBalanceAccount) in.readSerializable();
        toAccount = (PersistedQuickBalanceAccount) in.readSerializable();
        amount = in.readString();
    }

    /**
     * Both accounts are chosen and the amount is more than zero.
     */
    public boolean isReadyToTransfer() {
        return fromAccount != null && toAccount != null && amount != null && CurrencyFormat.parseAmount(amount) > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(fromAccount);
        dest.writeSerializable(toAccount);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuickBalanceSelection> CREATOR = new Creator<QuickBalanceSelection>() {
        @Override
        public QuickBalanceSelection createFromParcel(Parcel in) {
            return new QuickBalanceSelection(in);
        }

        @Override
        public QuickBalanceSelection[] newArray(int size) {
            return new QuickBalanceSelection[size];
        }
    };
}
