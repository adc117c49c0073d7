// Stand-in bank server state: a registered biller that customers can pay.
package nz.co.dorrifen.standin.state;

public final class Biller {
    public String billerId;
    public String longName;
    public String accountNumber;
}
