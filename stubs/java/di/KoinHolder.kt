// Stand-in for the action-card SDK's Koin wiring: builds the SDK's object graph once per process in Koin's global context.
package di

import android.content.Context
import api.ApiService
import com.torradex.actioncards.feed.services.HttpService
import com.torradex.actioncards.services.consumer.AACSDKRemoteService
import core.AACSdkNotifications
import global.AACSdkHolder
import global.AuthTokenDelegate
import global.CardActionState
import jwt.JwtUtil
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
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
        single { AACSdkHolder(get(), get(), get(), get(), Dispatchers.IO) }
        single { AACSdkNotifications(get(), Dispatchers.IO) }
    }

    @Synchronized
    fun create(context: Context): KoinApplication = application
        ?: (GlobalContext.getKoinApplicationOrNull() ?: startKoin { androidContext(context.applicationContext) })
            .also { it.koin.loadModules(listOf(sdkModule)); application = it }
}
