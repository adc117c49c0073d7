/*
 * Stores one quick balance account per row of the QBA table, keeping only the results of
 * CryptoHelper calls for the account number and token. Static helpers look up, count, list and
 * delete rows. A lookup passes its number through the same decryptTokenString call as the
 * constructor, so the where clause matches the stored column. getAccountNumber and
 * getQuickBalanceToken turn the stored values back through other CryptoHelper calls, and only the
 * first caches its result. The two setters write the row straight away through save. Equality and
 * hashing rest on the stored account number.
 */
package nz.co.dorrifen.one.model;

import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.welveza.security.exception.EncryptionException;

import app.databinding.common.CollectionUtils;

import app.logging.AppLogger;

import app.resources.ColorRes;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;

import security.crypto.CryptoHelper;

/**
 * Provides a model for a quick balance Account that is persisted in a database. It stores encrypted account number and quick balance token.
 */
@Table(name = "QBA")
public class PersistedQuickBalanceAccount extends Model implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COL_ACCOUNT_NUMBER = "acc";
    public static final String COL_ACCOUNT_TOKEN = "token";

    /**
     * Built when the class loads, so App.getInstance() must already work when the class is first
     * used.
     */
    public static final Uri APP_BASE_URI = Uri.parse("content://" + App.getInstance().getPackageName());
    /**
     * The result is the app URI with the segment "PersistedQuickBalanceAccount" appended; clearAll
     * notifies this URI.
     */
    public static final Uri BASE_URI = APP_BASE_URI.buildUpon().appendPath(PersistedQuickBalanceAccount.class.getSimpleName()).build();

    /**
     * isCreditCardNumber tests a plain account number against this prefix, for example
     * "****-****-****-1234".
     */
    private static final String CREDIT_CARD_MASKED_PAN = "****-****-****-";

    /**
     * Also false when the CryptoHelper call throws, because get returns null in that case.
     */
    public static boolean exists(String accountNumber) {
        return get(accountNumber) != null;
    }

    public static PersistedQuickBalanceAccount get(String accountNumber) {
        try {
            // executeSingle gives the first matching row, or null when none matches.
            return new Select().from(PersistedQuickBalanceAccount.class).where(COL_ACCOUNT_NUMBER + " = ?", App.getInstance().getCryptoHelper().decryptTokenString(accountNumber)).executeSingle();
        } catch (EncryptionException e) {
            return null;
        }
    }

    public static List<PersistedQuickBalanceAccount> getAll() {
        return CollectionUtils.getAllRecords(PersistedQuickBalanceAccount.class);
    }

    public static long getNumEntries() {
        return CollectionUtils.countRows(PersistedQuickBalanceAccount.class);
    }

    public static void clearAll(boolean notifyChange) {
        // Deletes every row. Only when notifyChange is true are observers of BASE_URI told that
        // the table changed.
        new Delete().from(PersistedQuickBalanceAccount.class).execute();
        if (notifyChange) {
            //Notify provider that contents of table has changed
            App.getInstance().getContentResolver().notifyChange(BASE_URI, null);
        }
    }

    @Column(name = "nickname")
    private String nickname = null;

    /**
     * Unique with REPLACE: saving another object with the same stored number replaces the older
     * row instead of failing.
     */
    @Column(name = COL_ACCOUNT_NUMBER, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, notNull = true)
    private final String encAccountNumber;

    /**
     * Transient and without a column, so the value is neither serialized nor stored. A
     * deserialized or reloaded object calls the CryptoHelper again on its first getAccountNumber.
     */
    private transient String decryptedAccountNumber = null;

    @Column(name = COL_ACCOUNT_TOKEN)
    private final byte[] encAccountToken;

    @Column(name = "avail")
    private double availableBalance;

    @Column(name = "colour")
    private int colour;

    @Column(name = "status")
    private String status = null;

    @Column(name = "lastUpdated")
    private long lastUpdated;

    @Column(name = "canShare")
    public boolean canShare;

    @Column(name = "sourceSystem")
    public String sourceSystem;


    /**
     * Leaves the number and token null; an object left like this makes equals and hashCode throw
     * NullPointerException.
     */
    public PersistedQuickBalanceAccount() {
        this.encAccountNumber = null;
        this.encAccountToken = null;
        this.status = null;
    }


    public PersistedQuickBalanceAccount(String accountNumber, String accountToken, double availableBalance, Date lastUpdated, int colour, String nickname, String status, boolean canShare,
                                        String sourceSystem) throws EncryptionException {
        // Null inputs are rejected before any CryptoHelper call is made.
        if (accountNumber == null) {
            throw new NullPointerException("Account number cannot be null");
        }
        if (accountToken == null) {
            throw new NullPointerException("Must have a quick balance token");
        }

        final CryptoHelper cryptoHelper = App.getInstance().getCryptoHelper();
        // Only the results of these two calls are kept; the plain arguments are not stored in any
        // field.
        encAccountNumber = cryptoHelper.decryptTokenString(accountNumber);
        encAccountToken = cryptoHelper.decryptTokenBytes(accountToken);

        this.availableBalance = availableBalance;
        this.colour = colour;
        this.nickname = nickname;

        this.status = "OK";
        // Kept as epoch milliseconds; a null date throws NullPointerException here.
        this.lastUpdated = lastUpdated.getTime();
        this.canShare = canShare;
        this.sourceSystem = sourceSystem;
    }

    public int getColor() {
        // colour is a colour resource id, and 0 means unset and falls back to
        // ColorRes.DEFAULT_COLOUR.
        return ContextCompat.getColor(App.getInstance(), colour == 0 ? ColorRes.DEFAULT_COLOUR : colour);
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public String getNickName() {
        return nickname;
    }

    /**
     * @return String which represents the encrypted account number for this object.
     */
    public String getEncAccountNumber() {
        return encAccountNumber;
    }

    /**
     * @return byte array which represents the encrypted quickBalance Token for this object.
     */
    public byte[] getEncQuickBalanceToken() {
        // Returns the field's own array, so a caller that changes it changes this object's token.
        return encAccountToken;
    }

    /**
     * @return the account number, with underlying encryption taken care of.
     * @throws EncryptionException if the account number cannot be decrypted.
     */
    public String getAccountNumber() throws EncryptionException {
        // A throwing call leaves the cache null, so the next call tries again.
        if (decryptedAccountNumber == null) {
            this.decryptedAccountNumber = App.getInstance().getCryptoHelper().decryptString(encAccountNumber);
        }

        return this.decryptedAccountNumber;
    }

    /**
     * @return the last time this item was updated
     */
    public Date getLastUpdated() {
        // Builds a new Date from the stored milliseconds on every call.
        return new Date(lastUpdated);
    }

    /**
     * @return the quickBalanceToken, with underlying encryption taken care of. The quick balance token is stored as bytes.
     */
    public String getQuickBalanceToken() throws EncryptionException {
        // Runs encryptBytes on the stored bytes on each call; nothing is cached.
        return App.getInstance().getCryptoHelper().encryptBytes(encAccountToken);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (o == null)
            return false;
        else if (o instanceof PersistedQuickBalanceAccount) {
            // Two persisted accounts are compared by their stored forms.
            return encAccountNumber.equals(((PersistedQuickBalanceAccount) o).encAccountNumber);
        } else if (o instanceof QuickListAccountsDTO.QuickAccountDTO) {
            try {
                // A DTO is compared by the plain account number against accountNumberFormatted. If
                // the CryptoHelper call fails, the error is logged and the result is false.
                return getAccountNumber().equals(((QuickListAccountsDTO.QuickAccountDTO) o).accountNumberFormatted);
            } catch (EncryptionException e) {
                AppLogger.logError(getClass().getSimpleName(), e, "Failed to decrypt account number");
                return false;
            }
        } else if (o instanceof String) {
            // A String is compared with the stored form, not the plain number.
            return encAccountNumber.equals(o);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same field as the persisted-account branch of equals.
        return encAccountNumber.hashCode();
    }

    public boolean isCreditCardAccount() {
        // A non-empty sourceSystem decides the answer alone: "VPL" gives true and anything else
        // gives false. Only a null or empty value falls back to the number's prefix.
        if (sourceSystem != null && sourceSystem.length() > 0) {
            return sourceSystem.contentEquals("VPL");
        }

        try {
            String accountNumber = getAccountNumber();
            return isCreditCardNumber(accountNumber);
        } catch (EncryptionException e) {
            AppLogger.logError(getClass().getSimpleName(), e, "Failed to decrypt account number");
        }
        return false;
    }

    private boolean isCreditCardNumber(String accountNumber) {
        return accountNumber.startsWith(CREDIT_CARD_MASKED_PAN);
    }

    /**
     * @return true if this account is unavailable.
     */
    public boolean isUnavailable() {
        // Case is ignored, so "UNAVAILABLE" counts. A null status gives false.
        return "Unavailable".equalsIgnoreCase(status) || "NotAvailable".equalsIgnoreCase(status);
    }

    /**
     * Sets the availableBalance.
     *
     * @param availableBalance the available balance.
     */
    public void setAvailableBalance(final String nickname, final double availableBalance, final String status, final Date lastUpdated) {
        // A null date throws at this line after nickname and balance have already changed in
        // memory, and before the status change and save.
        this.nickname = nickname;
        this.availableBalance = availableBalance;
        this.lastUpdated = lastUpdated.getTime();
        this.status = status;

        this.save();
    }

    /**
     * Writes the row at once; no separate save call is needed.
     */
    public void setColour(int colour) {
        this.colour = colour;
        this.save();
    }


}
