// Stand-in for the behaviour SDK's input from the host for the main language collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.mainLanguage

data class MainLanguageModelEx(val mainLanguage: String)
