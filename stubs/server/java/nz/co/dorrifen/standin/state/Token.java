// Stand-in bank server state: an access token: a MobileFirst client's (clientId) or an API Connect customer's (customerId).
package nz.co.dorrifen.standin.state;

public final class Token {
    public final String value;
    public final String clientId;
    public final String customerId;
    public final String scope;
    public final long expiresAt;

    public Token(String value, String clientId, String customerId, String scope, long expiresAt) {
        this.value = value;
        this.clientId = clientId;
        this.customerId = customerId;
        this.scope = scope;
        this.expiresAt = expiresAt;
    }
}
