// Stand-in bank server state: a card; it blocks and unblocks.
package nz.co.dorrifen.standin.state;

public final class Card {
    public String cardKey;
    /** The masked card number. */
    public String cardNumber;
    public String cardType;
    public String name;
    public String holder;
    /** MM/YY */
    public String expiryDate;
    /** Normal, Blocked, Lost, Stolen, ... */
    public String status;
    public String accountKey;
    /** Whether the bank lets the app show the card's secure details (number, expiry, CVC). */
    public boolean eligibleForSecureData;
    /** Whether the app has asked for the card's push-provisioning data: the bank then lists its Google Pay instance in /wone/v1/cards. */
    public boolean googlePayInstance;
}
