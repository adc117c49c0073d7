// Stand-in bank server state: a customer's payee.
package nz.co.dorrifen.standin.state;

public final class Payee {
    public String payeeId;
    public String name;
    public String nickname;
    public String accountNumber;
    /** "PRE_REGISTERED" for a registered biller (billerNumber set), else a bank account. */
    public String payeeType;
    public String billerNumber;
    public String payeeParticulars;
    public String payeeCode;
    public String payeeReference;
    public String payerParticulars;
    public String payerCode;
}
