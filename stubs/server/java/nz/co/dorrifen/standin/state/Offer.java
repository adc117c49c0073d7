// Stand-in bank server state: an offer the bank shows on one of the customer's accounts.
package nz.co.dorrifen.standin.state;

public final class Offer {
    public String accountNumber;
    public String offerDescription;
}
