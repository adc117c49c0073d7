// Stand-in for the action-card SDK's Koin wiring: builds the SDK's object graph once per process in Koin's global context.
package di

import analytics.AacAnalyticsTracker
import analytics.MiniAacAnalyticsTracker
import analytics.db.EventStore
import analytics.scheduler.AnalyticsScheduler
import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.analytics.AnalyticsRepository
import app.analytics.CardFeedRepository
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.torradex.actioncards.analytics.db.AACAnalyticsDatabase
import com.torradex.actioncards.feed.data.db.AACDatabase
import com.torradex.actioncards.feed.data.db.AACStreamContainerDatabase
import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.preferences.ActionCardsPreferences
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKViewModel
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedAnalyticsViewModel
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedViewModel
import com.torradex.actioncards.feed.feature.feedback.FeedbackViewModel
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeViewModel
import com.torradex.actioncards.feed.feature.media.MediaViewModel
import com.torradex.actioncards.feed.feature.overlay.CardModalActionDialogViewModel
import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlayViewModel
import com.torradex.actioncards.feed.feature.snooze.SnoozeViewModel
import com.torradex.actioncards.feed.feature.subview.CardSubviewViewModel
import com.torradex.actioncards.feed.feature.videoplayer.VideoPlayerViewModel
import com.torradex.actioncards.feed.repositories.AACCardFeedRepository
import com.torradex.actioncards.feed.repositories.AACThemeRepository
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer
import com.torradex.actioncards.feed.services.HttpService
import com.torradex.actioncards.services.consumer.AACSDKRemoteService
import core.AACSdkNotifications
import global.AACSdkHolder
import global.AuthTokenDelegate
import global.CardActionState
import jwt.JwtUtil
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import provider.ApiProvider
import services.consumer.TwoWayFactoryProvider
import services.consumer.TwoWayRemoteEvent
import time.TimeFacade

object KoinHolder {
    private var application: KoinApplication? = null

    internal val sdkModule = module {
        single { JwtUtil() }
        single { ApiProvider(HttpService.getInstance(androidContext()).client) }
        single<ApiService> { AACSDKRemoteService(get(), get()) }
        single { TwoWayRemoteEvent(TwoWayFactoryProvider { HttpService.getInstance(androidContext()).httpClientBuilder }, Dispatchers.IO, Dispatchers.IO.limitedParallelism(1)) }
        single {
            val remoteEvent: TwoWayRemoteEvent = get()
            AuthTokenDelegate(get(), CardActionState { remoteEvent.refreshToken(it) }, TimeFacade(), Dispatchers.IO)
        }
        single { AACSdkHolder(get(), get(), get(), get(), get(), Dispatchers.IO) }
        single { AACSdkNotifications(get(), Dispatchers.IO) }
        single<EventStore> { AACAnalyticsDatabase.getInstance(androidContext()).getAnalyticsEventDao() }
        single<app.data.repository.AnalyticsRepository> {
            AnalyticsRepository(get(), get(), AnalyticsScheduler().apply { onSent = { AACSdkHolder.instance.instanceOrNull()?.onSendResult(it) } })
        }
        single { MiniAacAnalyticsTracker(get(), get(), get(), Dispatchers.IO) }
        single<CardFeedRepository> { AACCardFeedRepository(get(), get(), get(), AACStreamContainerDatabase.getInstance(androidContext()).cardFeedDao()) }
        single { Picasso.Builder(androidContext()).downloader(OkHttp3Downloader(HttpService.getInstance(androidContext()).client)).build() }
        factory { (container: AACStreamContainer) -> AacAnalyticsTracker(container, get(), get(), get(), Dispatchers.IO) }
    }

    /** The SDK's screens: each view model gets its stream container, looked up by the instance id the screen was started with. */
    internal val screenModule = module {
        viewModel { (container: AACStreamContainer) -> AACSDKViewModel(container, MutableLiveData()) }
        viewModel { (container: AACStreamContainer) ->
            LoadThemeViewModel(container, AACThemeRepository(container, get(), AACDatabase.getInstance(androidContext()).themeDao()), get(), Dispatchers.IO)
        }
        viewModel { (container: AACStreamContainer, theme: ThemeManager) ->
            CardFeedViewModel(container, theme, ActionCardsPreferences(androidContext()), get(), Dispatchers.IO, get())
        }
        viewModel { (container: AACStreamContainer) -> CardFeedAnalyticsViewModel(container, tracker(container), Dispatchers.IO) }
        viewModel { (context: CardFeedContext) -> CardSubviewViewModel(context, container(context), get(), context.themeManager, tracker(container(context))) }
        viewModel { (context: CardFeedContext) -> SnoozeViewModel(context, container(context), tracker(container(context)), context.themeManager) }
        viewModel { (context: CardFeedContext) -> FeedbackViewModel(context, container(context), context.themeManager) }
        viewModel { (context: CardFeedContext, src: String?, description: String?) -> MediaViewModel(container(context), context.themeManager, src ?: "", description ?: "") }
        viewModel { (context: CardFeedContext) -> ModalCardActionOverlayViewModel(context, container(context), context.themeManager) }
        viewModel { (theme: ThemeManager, instanceId: String, actions: CardActions) ->
            CardModalActionDialogViewModel(AACSdkHolder.getInstance().containers.get(instanceId), theme, actions)
        }
        viewModel { (uri: String?, description: String?, context: CardFeedContext, isTopView: Boolean) ->
            VideoPlayerViewModel(uri ?: "", description ?: "", context, isTopView, tracker(container(context)))
        }
    }

    private fun container(context: CardFeedContext): AACStreamContainer = AACSdkHolder.getInstance().containers.get(context.containerInstanceId ?: "")

    private fun Scope.tracker(container: AACStreamContainer): AacAnalyticsTracker = get { parametersOf(container) }

    @Synchronized
    fun create(context: Context): KoinApplication = application
        ?: (GlobalContext.getKoinApplicationOrNull() ?: startKoin { androidContext(context.applicationContext) })
            .also { it.koin.loadModules(listOf(sdkModule, screenModule)); application = it }
}
