// Stand-in bank server state: an account; its balances move with the requests.
package nz.co.dorrifen.standin.state;

import java.math.BigDecimal;

public final class Account {
    public int id;
    public String accountKey;
    public String number;
    public String name;
    public String nickname;
    public String productDescription;
    public String accountType;
    public BigDecimal balance;
    public BigDecimal availableBalance;
    public boolean canPayFrom;
    public boolean canTransferFrom;
    public boolean canTransferTo;
}
