/*
 * Use case that forwards deregistration to the service's deregisterQuickTransfer and returns its
 * result; call from a coroutine.
 */
package app.settings.pin

import nz.co.dorrifen.one.ui.settings.pin.deregister.service.PinAndQuickTransferDeregisterService

class PinAndQuickTransferDeregisterUseCase(
    private val pinAndQuickTransferDeregisterService: PinAndQuickTransferDeregisterService) {

    suspend fun deregister () = pinAndQuickTransferDeregisterService.deregisterQuickTransfer()
}
