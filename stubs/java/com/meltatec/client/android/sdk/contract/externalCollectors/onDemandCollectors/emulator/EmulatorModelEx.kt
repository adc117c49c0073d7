// Stand-in for the behaviour SDK's input from the host for the emulator collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.emulator

data class EmulatorModelEx(val isEmulator: Boolean)
