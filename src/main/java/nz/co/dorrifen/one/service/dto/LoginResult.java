/*
 * Carries the outcome of a login. It holds a UI response plus at most one of an error resource id,
 * an assessment result or an account list, depending on the constructor used. Unused fields stay
 * null or -1.
 */
package nz.co.dorrifen.one.service.dto;

import nz.co.dorrifen.one.broker.BaseLoginBroker;
import nz.co.dorrifen.one.model.GuardianAssessmentResult;

public class LoginResult {
    public final BaseLoginBroker.UIResponse uiResponse;
    public final int errorResId;
    public final GuardianAssessmentResult guardianResult;
    public final QuickListAccountsDTO accounts;

    public LoginResult(BaseLoginBroker.UIResponse uiResponse) {
        // -1 marks that no error resource id was supplied, the same value the other constructors
        // set.
        this(uiResponse, -1);
    }

    public LoginResult(BaseLoginBroker.UIResponse uiResponse, int errorResId) {
        this.uiResponse = uiResponse;
        this.errorResId = errorResId;
        this.guardianResult = null;
        this.accounts = null;
    }

    public LoginResult(BaseLoginBroker.UIResponse uiResponse, GuardianAssessmentResult guardianResult) {
        this.uiResponse = uiResponse;
        this.guardianResult = guardianResult;
        this.errorResId = -1;
        this.accounts = null;
    }

    public LoginResult(BaseLoginBroker.UIResponse uiResponse, QuickListAccountsDTO accounts) {
        this.uiResponse = uiResponse;
        this.accounts = accounts;
        this.errorResId = -1;
        this.guardianResult = null;
    }
}
