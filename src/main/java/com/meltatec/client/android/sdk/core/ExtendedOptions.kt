/*
 * Carries the SDK's extended configuration as read-only values, covering masking and touch
 * collection switches, restricted view groups, disabled collectors, the external HTTP client
 * factory, and agent, protocol and consent settings.
 */
package com.meltatec.client.android.sdk.core

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory
import com.meltatec.client.android.sdk.contract.BCAgentType
import com.meltatec.client.android.sdk.contract.BCCollectorID
import com.meltatec.client.android.sdk.contract.BCProtocolType

/**
 * Every property is fixed at construction, and externalHttpClientFactory is the only nullable one,
 * so the list properties take an empty list rather than null.
 */
internal class ExtendedOptions(
        val enableHybridSolution: Boolean,
        val enableCoordinatesMasking: Boolean,
        val externalHttpClientFactory: ExternalHttpClientFactory?,
        val enableAutoContext: Boolean,
        val enableGlobalTouchCollectionMode: Boolean,
        val restrictedViewGroupList: List<Int>,
        val restrictedViewGroupPaths: List<String>,
        val enableElementValuesMasking: Boolean,
        val elementValuesMaskingList: List<String>,
        val elementValuesDisableMaskingList: List<String>,
        val externalModulesList: List<String>,
        val disabledCollectors: List<BCCollectorID>,
        val isAppUsingRengwuxianLibraryCustomComponents: Boolean,
        val enableWupMessagesHashing: Boolean,
        val agentType: BCAgentType,
        val serverApiVersion: BCProtocolType,
        val explicitRequiredConsents: List<String>
)
