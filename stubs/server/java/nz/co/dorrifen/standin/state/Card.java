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
}
