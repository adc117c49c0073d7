// Stand-in for the behaviour SDK's SIM items and the services that read them from the telephony service.
package com.meltatec.client.android.sdk.collection.collectors.simData

import android.content.Context
import android.telephony.TelephonyManager
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

enum class SimType(val value: Int) { NONE(0), SINGLE(1), MULTI(2) }

class SimDataModel @JvmOverloads constructor(
    private val carrierName: String?, private val isoCountryCode: String?,
    private val mobileCountryCode: Int, private val mobileNetworkCode: Int, private val isDataSim: Boolean = true
) : StaticCollectionItem() {
    override fun toJSONArray() = buildStatic(
        CollectorID.SimData.id,
        JSONArray(listOf(carrierName.clearNull(), isoCountryCode.clearNull(), mobileCountryCode, mobileNetworkCode, isDataSim))
    )
}

class SingleSimService(private val context: Context) {
    fun collectSimDataModel(): SimDataModel {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = telephony.simOperator.orEmpty()
        return SimDataModel(
            telephony.simOperatorName, telephony.simCountryIso,
            operator.take(3).toIntOrNull() ?: 0, operator.drop(3).toIntOrNull() ?: 0
        )
    }
}

class MultiSimService(private val context: Context) {
    @Suppress("DEPRECATION")
    fun collectMultiSimDataModel(): MultiSimDataModel {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simType = when {
            telephony.simState != TelephonyManager.SIM_STATE_READY -> SimType.NONE
            telephony.phoneCount > 1 -> SimType.MULTI
            else -> SimType.SINGLE
        }
        val sims = if (simType == SimType.NONE) emptyList() else listOf(SingleSimService(context).collectSimDataModel())
        return MultiSimDataModel(simType, sims)
    }
}
