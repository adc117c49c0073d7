// Stand-in bank server state: a payment the bank holds to make later: future-dated, or recurring with a frequency.
package nz.co.dorrifen.standin.state;

import java.math.BigDecimal;

public final class ScheduledPayment {
    public String paymentId;
    public String fromAccountKey;
    public String toAccountKey;
    public BigDecimal amount;
    /** yyyy-MM-dd: the (first) payment date. */
    public String startDate;
    /** The recurring frequency code, or null for a one-off payment. */
    public String frequencyCode;
    /** The statement details sent with it (from particulars, code, reference, then the to side's; a tax payment has the from side only), or null for none. */
    public java.util.List<String> statement;
}
