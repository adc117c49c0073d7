package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewType
import banking.navigation.DestinationParameters
import banking.navigation.TemporaryPasswordLoginParameters
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment

/**
 * After a login with a temporary password: the screen that sets the new password, given the
 * temporary one as the previous password.
 */
class TemporaryPasswordLoginFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ClassDestination(SetNewPasswordFragment::class.java)

    override fun createView(parameters: DestinationParameters?): ViewInstance =
        ViewInstanceNative(
            SetNewPasswordFragment.newTemporaryPasswordLogin(
                (parameters as? TemporaryPasswordLoginParameters)?.temporaryPassword
            )
        )
}
