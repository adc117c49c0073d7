// Stand-in for the behaviour SDK's input from the host for the Bluetooth collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.bluetooth

data class BluetoothModelEx(val bluetoothList: List<BluetoothDeviceModelEx>)

data class BluetoothDeviceModelEx(val name: String, val deviceType: Int)
