/*
 * Reports the device's default locale as a string wrapped in a MainLanguageModel, and gives the
 * base collector its ID, a short name and the config flag that enables it.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.Locale

class MainLanguageCollector(private val locale: Locale) :
    BaseCollector<MainLanguageModel>() {

    override val collectorID: CollectorID
        get() {
            return CollectorID.MainLanguage
        }

    override val friendlyName: String get() {
        return "main_lang"
    }

    override val configKey: ConfigKeys get() {
        return ConfigKeys.enableMainLanguageFeature
    }

    override fun runCollection(): MainLanguageModel {
        // The language text is whatever toString of the wrapper's default locale yields; nothing
        // is parsed or normalised here.
        val mainLanguage = locale.default.toString()
        return MainLanguageModel(mainLanguage)
    }
}
