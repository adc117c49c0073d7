package app.pin

import nz.co.dorrifen.one.ui.settings.pin.deregister.service.PinAndQuickTransferDeregisterService
import result.ServiceResult

class PinDeregisterUseCase(private val pinAndQuickTransferDeregisterService: PinAndQuickTransferDeregisterService) {

    /**
     * Calling this runs only the PIN deregistration and returns the service's result.
     */
    suspend operator fun invoke(): ServiceResult = pinAndQuickTransferDeregisterService.deregisterPin()
}
