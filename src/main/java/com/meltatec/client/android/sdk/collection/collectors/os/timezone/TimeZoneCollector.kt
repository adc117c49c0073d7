/*
 * Reports the current UTC offset of the wrapped time zone in minutes. It asks for the offset at
 * the time given by SdkUtils, so daylight-saving shifts in effect at collection time are included.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.wrappers.TimeZone
import utils.SdkUtils

class TimeZoneCollector(private val timeZone: TimeZone, private val utils: SdkUtils) :
    BaseCollector<TimeZoneModel>() {

    override val collectorID: CollectorID
        get() {
            return CollectorID.Timezone
        }

    override val friendlyName: String get() {
        return "time_zone"
    }

    override val configKey: ConfigKeys get() {
        return ConfigKeys.enableTimeZoneFeature
    }

    override fun runCollection(): TimeZoneModel {
        // Offset at the current time, converted from milliseconds to minutes
        val offsett =
            timeZone.getOffset(utils.currentTimeMillis()) / 60000
        // A zone at UTC+01:00 gives 3,600,000 / 60000 = 60, and zones west of UTC give negative
        // values.
        return TimeZoneModel(offsett)
    }
}
