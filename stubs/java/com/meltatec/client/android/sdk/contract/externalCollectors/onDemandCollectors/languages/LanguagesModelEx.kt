// Stand-in for the behaviour SDK's input from the host for the languages collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.languages

data class LanguagesModelEx(val languages: List<String>)
