/*
 * Decides whether the login screen shows a dismissible banner and reports which login page is
 * being opened through the MeltaTec interactor. Calling setAuthenticatedAction stores the action
 * and starts checkBannerVisibility. That check refreshes feature flags, then either hides the
 * banner or starts fetchLoginBannerModel. The fetch compares the banner's id with the one saved in
 * SharedPreferences under "dismissed_login_banner". dismissBanner writes the last fetched id back
 * under that same key, which links the fetch and the dismissal.
 */
package nz.co.dorrifen.one.ui.login

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.guardian.LoginBannerUiModel
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import featureflags.FeatureFlagSource
import kotlinx.coroutines.launch
import app.databinding.common.SingleLiveEvent2
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.ui.login.loginbanner.LoginBannerInteractor
import nz.co.dorrifen.one.ui.login.loginbanner.LoginBannerModel
import app.resources.DrawableRes

class LoginContainerViewModel(
    private val meltaTecInteractor: MeltaTecInteractor,
    private val appState: AppState,
    private val featureFlagInteractor: FeatureFlagSource,
    private val loginBannerInteractor: LoginBannerInteractor,
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {
    /**
     * Posted true only right after a banner model is published to mutableBanner; every other path
     * through the check and the fetch posts false.
     */
    val bannerVisible = SingleLiveEvent2<Boolean>()
    val banner: LiveData<LoginBannerUiModel?>
        get() = mutableBanner
    private val mutableBanner = MutableLiveData<LoginBannerUiModel?>(null)
    /**
     * Holds the id of the most recently fetched banner so that dismissBanner can save it; it stays
     * null until a fetch returns a banner.
     */
    private var loginBannerId: String? = null
    /**
     * Assigned only by setAuthenticatedAction, which must run before checkBannerVisibility reads
     * it, or reading it throws.
     */
    private lateinit var authenticatedAction: AuthenticatedAction

    private fun fetchLoginBannerModel() {
        viewModelScope.launch {
            val loginBannerModel = loginBannerInteractor.getLoginBanner()
            if (loginBannerModel != null) {
                loginBannerId = loginBannerModel.id
                // Only show the banner if this one has not been dismissed before
                val storedBannerId =
                    sharedPreferences.getString("dismissed_login_banner", null)
                // For example, a stored "b1" and a fetched "b2" differ, so the banner shows. If
                // nothing was ever dismissed the stored value is null, so any fetched id shows.
                if (loginBannerId != storedBannerId) {
                    mutableBanner.postValue(loginBannerModel.toBannerUiModel())
                    bannerVisible.postValue(true)
                } else {
                    bannerVisible.postValue(false)
                }
            } else {
                bannerVisible.postValue(false)
            }
        }
    }

    private fun checkBannerVisibility() = viewModelScope.launch {
        // The bank's flags are read first: the first login screen after a start shows before
        // the start's own read of them has come back.
        featureFlagInteractor.refreshFlags()
        // Walkthrough and guest logins never show the banner. The flag is consulted only after the
        // refresh above has finished.
        if (authenticatedAction == AuthenticatedAction.WALKTHROUGH_LOGIN || authenticatedAction == AuthenticatedAction.GUEST_LOGIN || !featureFlagInteractor.isEnabled(
                FeatureFlag.LOGIN_BANNER
            )
        ) {
            bannerVisible.postValue(false)
        } else {
            // This launches its own coroutine, so this one ends without waiting for the network
            // result.
            fetchLoginBannerModel()
        }
    }

    /**
     * Each call runs the whole check again, so repeated calls can fetch the banner repeatedly.
     */
    fun setAuthenticatedAction(authenticatedAction: AuthenticatedAction) {
        this.authenticatedAction = authenticatedAction
        checkBannerVisibility()
    }

    private fun LoginBannerModel.toBannerUiModel(): LoginBannerUiModel {
        // A banner with no icon type gets a null icon.
        val icon = when (iconType) {
            LoginBannerModel.IconType.WARNING -> DrawableRes.ic_warning
            LoginBannerModel.IconType.INFORMATION -> DrawableRes.ic_information
            null -> null
        }
        return LoginBannerUiModel(title, content, icon, link)
    }

    /**
     * Returns whatever updatePageNameFromEnum returns. The PIN page name is used whenever the app
     * state reports PIN login as available.
     */
    fun onPinOrFullLoginClicked() =
        if (appState.isPinLoginAvailable()) {
            meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.PIN_LOGIN)
        } else {
            meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FULL_LOGIN)
        }

    /**
     * If no banner has been fetched, loginBannerId is null, and per the Android docs putString
     * with null removes the key. apply() writes asynchronously.
     */
    fun dismissBanner() {
        sharedPreferences.edit().apply {
            putString("dismissed_login_banner", loginBannerId)
            apply()
        }
    }

    fun onSomethingWentWrongClicked() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.LOGIN_SOMETHING_WENT_WRONG_DIALOG)
    }

    companion object
}
