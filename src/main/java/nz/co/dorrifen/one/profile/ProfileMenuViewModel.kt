/*
 * Backs the profile menu: it supplies the feature list, handles row taps as the adapter's click
 * handler, and prepares the profile prompt state. A tap on a menu row is throttled and tracked.
 * For personal details, the click time is saved in SharedPreferences and the tap becomes
 * personalDetailsEvent; any other feature's own view goes out as a RoutingRequestEvent.
 * openProfileDetails reaches the same event from the prompt without the throttle. Every analytics
 * call is made against one screen, and the MeltaTec page name is updated on request.
 */
package nz.co.dorrifen.one.profile

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import app.features.FeatureManager
import javax.inject.Inject
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.features.MenuScreen
import nz.co.dorrifen.one.features.PersonalDetailsFeature
import nz.co.dorrifen.one.model.Prompt
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.profile.MenuAdapter.FeatureClickHandler
import org.greenrobot.eventbus.EventBus
import prompt.PromptState
import nz.co.dorrifen.one.R
import app.databinding.common.ActionThrottle
import app.databinding.common.DateUtils
import app.databinding.common.SingleEventHelper
import util.SingleLiveEvent
import java.util.Date

@SuppressLint("StaticFieldLeak")
class ProfileMenuViewModel @Inject constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val debouncer: ActionThrottle,
        private val sharedPreferences: SharedPreferences,
        private val meltaTecInteractor: MeltaTecInteractor,
        private val featuresManager: FeatureManager
) : ViewModel(), FeatureClickHandler
{
    companion object {
        /**
         * Key under which saveLastPromptClickDate stores the last click time as a formatted
         * string; each save overwrites it.
         */
        private const val PREF_KEY_PROFILE_PROMPT_CLICKED = "last_date_profile_details_prompt_clicked"
    }

    private val analyticsScreen = AnalyticsScreen("profile-menu-native")
    private fun trackPersonalDetailsPromptCheck() {
        analyticsTracker.track(AnalyticsEvent.Action("prompt-personalDetails-check"), analyticsScreen)
    }
    // The value is the current time formatted with DateUtils.dateTimeFormat; apply writes it to
    // disk asynchronously.
    private fun saveLastPromptClickDate() {
        sharedPreferences.edit().putString(PREF_KEY_PROFILE_PROMPT_CLICKED, DateUtils.dateTimeFormat.format(Date())).apply()
    }

    override
    // A tap the throttle refuses returns before tracking, so it neither logs nor navigates.
    fun visit(feature: FeatureModel) {
        if (!debouncer.tryAcquire()) {
            return
        }

        feature.getTrackingEvent()?.let {
            analyticsTracker.track(it, analyticsScreen)
        }

        // Personal details navigation is left to the fragment's observer; any other feature must
        // be an AbstractFeature or the cast throws, and if createView returns null nothing is
        // posted.
        if (feature is PersonalDetailsFeature) {
            saveLastPromptClickDate()
            SingleEventHelper.trigger(personalDetailsEvent)
        } else {
            (feature as AbstractFeature).createView(null)?.let { view ->
                EventBus.getDefault().post(RoutingRequestEvent(view))
            }
        }
    }

    // Holds the state set by showProfilePrompt for the PROFILE destination, with string resource
    // ids for title, message and button.
    val promptState: MutableLiveData<PromptState> = MutableLiveData()

    // Triggered through SingleEventHelper by visit and openProfileDetails, and observed by
    // ProfileMenuFragment.
    val personalDetailsEvent = SingleLiveEvent<Unit>()

    // Prompt entry point: it skips the throttle and tracks the prompt-check action instead of a
    // feature's event, then saves the click time and fires personalDetailsEvent as visit does.
    fun openProfileDetails() {
        trackPersonalDetailsPromptCheck()
        saveLastPromptClickDate()
        SingleEventHelper.trigger(personalDetailsEvent)
    }

    fun showProfilePrompt() {
        promptState.setValue(
            PromptState(
                Prompt.Destination.PROFILE,
                false,
                R.string.profile_prompt_title,
                R.string.profile_prompt_message,
                R.string.profile_prompt_button
            )
        )
    }

    // Queries the FeatureManager on each call; the fragment calls it once when building the
    // adapter.
    fun menuFeatures(): List<FeatureModel> = featuresManager.getMenuItems(MenuScreen.PROFILE)

    fun trackScreenView() {
        analyticsTracker.trackScreen(analyticsScreen)
    }

    fun trackMeltaTecPage() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.PROFILE_MENU)
    }
}
