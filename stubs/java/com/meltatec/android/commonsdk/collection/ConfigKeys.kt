// Stand-in for the behaviour SDK's feature switches: each is a boolean in the backend configuration, none is always on.
package com.meltatec.android.commonsdk.collection

@Suppress("EnumEntryName")
enum class ConfigKeys {
    none,
    enableApplicationNameFeature, enableApplicationVersion, enableCoresFeature, enableDeviceApplicationsCollection,
    enableDeviceFingerprintFeature, enableDeviceHardwareFeature, enableDeviceManufacturerFeature,
    enableDeviceModelFeature, enableDeviceProductFeature, enableDisplayFeature, enableDisplaysCollection,
    enableEmulatorDetectorFeature, enableJailbreakCollection, enableKeyboardsFeature, enableLanguagesFeature,
    enableLatestAccessPointsCollection, enableLocalIPAddressFeature, enableMACAddressFeature,
    enableMainLanguageFeature, enableMemoryFeature, enableMouseEventsFeature, enableMultiSimDataFeature,
    enableNetworkInterfacesFeature, enableOSVersionFeature, enablePlatformFeature, enableSimDataFeature,
    enableSourceFeature, enableTimeZoneFeature, enableVersionFeature,
    isAccelerometerEvents, isAccessibilityEvents, isApplicationEvents, isBatteryStatusEvents, isBluetooth,
    isCallInfo, isClipboardEvents, isContextChange, isElements, isElementsEvents, isFlingEvents, isKeyEvents,
    isLongPressEvents, isPinchEvents, isSensorList, isTapEvents, isTouchEvents, isWifiInfoEvents
}
