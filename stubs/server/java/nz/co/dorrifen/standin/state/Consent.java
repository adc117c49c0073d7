// Stand-in bank server state: a third party's payment consent that the customer authorises or revokes.
package nz.co.dorrifen.standin.state;

public final class Consent {
    public String consentId;
    public String thirdParty;
    public String accountKey;
    /** AwaitingAuthorisation, Authorised, Rejected or Revoked. */
    public String status;
}
