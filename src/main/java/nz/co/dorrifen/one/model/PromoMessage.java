/*
 * Holds one promotional message mapped from JSON: expiry, action link, image link, text and
 * placement. Two messages are equal when both their expiry state and their action URL match.
 * hashCode uses only the action URL.
 */
package nz.co.dorrifen.one.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public final class PromoMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final static int HASH_PRIME = 131;

    /**
     * Once set to true this stays true, because hasExpired stops checking the clock after that.
     */
    private boolean hasExpired;

    @SerializedName("ExpiryDate")
    public final Date expiry;
    @SerializedName("ActionURL")
    public final String actionUrl;
    @SerializedName("Image")
    public final String imageUrl;
    @SerializedName("PlainText")
    public final String message;
    @SerializedName("Placement")
    public final String placement;


    public PromoMessage(final Date expiry, final String actionUrl, final String imageUrl, final String message, final String placement) {
        this.expiry = expiry;
        this.actionUrl = actionUrl;
        this.imageUrl = imageUrl;
        this.message = message;
        this.placement = placement;
    }

    @Override
    public boolean equals(Object object) {
        // Object.equals is identity, so this is a shortcut for the same instance.
        if (super.equals(object)) {
            return true;
        }

        if (object instanceof PromoMessage) {
            final PromoMessage other = (PromoMessage)object;

            return hasExpired() == other.hasExpired()
                    && (actionUrl == null ? other.actionUrl == null : actionUrl.equals(other.actionUrl));
        }

        return false;
    }

    public boolean hasExpired() {
        // Example: with an expiry an hour ago, the first call sets the flag and later calls skip
        // the comparison. A null expiry never expires.
        if (!hasExpired && expiry != null) {
            hasExpired = expiry.before(new Date());
        }

        return expiry != null && hasExpired;
    }

    public boolean isPromoPlacement(String placement) {
        // The placement field must be non-null. Case is ignored, so "Home" matches "home".
        return this.placement.equalsIgnoreCase(placement);
    }

    @Override
    public int hashCode() {
        // Only the action URL adds its hash times 131, matching equals. A null action URL adds
        // nothing.
        int hashCode = HASH_PRIME;

        hashCode += actionUrl == null ? 0 : actionUrl.hashCode() * HASH_PRIME;

        return  hashCode;
    }
}
