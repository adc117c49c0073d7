// Stand-in bank server state: an online EFTPOS payment request waiting for the customer.
package nz.co.dorrifen.standin.state;

public final class EftposRequest {
    public String paymentId;
    public String merchantName;
    /** The amount as the app shows it, e.g. "24.50". */
    public String amount;
    public String reference;
    /** Seconds the request stays open from when it was made. */
    public int timeToLive;
    /** When the bank made it (epoch milliseconds): for a seeded request, when the bank started. */
    public transient long madeAt;
}
