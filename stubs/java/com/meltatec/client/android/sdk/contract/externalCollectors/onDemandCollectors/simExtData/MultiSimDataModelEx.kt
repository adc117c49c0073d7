// Stand-in for the behaviour SDK's input from the host for the multi-SIM data collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simExtData

import com.meltatec.client.android.sdk.collection.collectors.simData.SimType
import com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData.SimDataModelEx

data class MultiSimDataModelEx(val simType: SimType, val simDataList: List<SimDataModelEx>)
