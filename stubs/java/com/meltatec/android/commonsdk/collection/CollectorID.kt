// Stand-in for the behaviour SDK's collector ids: the constant's name is the key its data is sent under.
package com.meltatec.android.commonsdk.collection

enum class CollectorID {
    AccelerometerEvents, AccessibilityEvents, AndroidID, ApplicationEvents, ApplicationName, ApplicationVersion,
    BatteryStatus, Bluetooth, CallInfo, ClientPlatform, Clipboard, ContextChange, DeviceApplications, DeviceCores,
    DeviceFingerprint, DeviceHardware, DeviceManufacturer, DeviceMemory, DeviceModel, DeviceProduct, DeviceSource,
    Display, Displays, ElementEvents, Elements, Emulator, FlingEvents, Imei, Imsi, Jailbreak,
    JetpackComposeElementEvents, JetpackComposeElements, JetpackComposeKeyEvents, JetpackComposeTouchEvents,
    Keyboards, Language, LatestAccessPoints, LibraryVersion, LocalIP, LongPressEvents, MACAddress, MUID,
    MainLanguage, MouseEvents, NetworkInterfaces, OS, PinchEvents, SensorList, SimData, SimExtData, TapEvents,
    Timezone, TouchEvents, WifiInfo;

    val id: String
        get() = name
}
