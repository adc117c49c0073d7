package nz.co.dorrifen.one.ui.settings.pin.deregister.dto

/**
 * The bank's answer to a PIN or quick-transfer deregistration: the arrangement it removed.
 */
data class PinAndQuickTransferDeregisterResponseDTO(val pinArrangement: PinArrangement) {
    data class PinArrangement(val deviceId: String)
}
