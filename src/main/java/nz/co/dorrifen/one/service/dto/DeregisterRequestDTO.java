/*
 * Builds requests that remove an arrangement from the device. Each static factory passes one of
 * the RequestDTO arrangement-type constants to the constructor, which copies the device fields
 * through the superclass and stores the chosen type.
 */
package nz.co.dorrifen.one.service.dto;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Data Transfer Object for deregistering the device from Quick Balance Bank Accounts
 */
public class DeregisterRequestDTO extends RequestDTO {
    /**
     * This is fixed at construction. The public constructor accepts any string, so callers that
     * skip the factories can pass a value outside the constants.
     */
    public final String arrangementType;

    public static DeregisterRequestDTO createDeregisterQT(DeviceDetails deviceDetails) {
        return new DeregisterRequestDTO(deviceDetails, ARRANGEMENTTYPE_QTRANSFER);
    }

    public static DeregisterRequestDTO createDeregisterQBA(DeviceDetails deviceDetails) {
        return new DeregisterRequestDTO(deviceDetails, ARRANGEMENTTYPE_QBALANCE);
    }

    public static DeregisterRequestDTO createDeregisterPIN(DeviceDetails deviceDetails) {
        return new DeregisterRequestDTO(deviceDetails, ARRANGEMENTTYPE_PIN);
    }

    public static DeregisterRequestDTO createDeregisterFingerprint(DeviceDetails deviceDetails) {
        return new DeregisterRequestDTO(deviceDetails, ARRANGEMENTTYPE_FINGERPRINT);
    }

    public static DeregisterRequestDTO createDeregisterAll(DeviceDetails deviceDetails) {
        return new DeregisterRequestDTO(deviceDetails, ARRANGEMENTTYPE_ALL);
    }

    public DeregisterRequestDTO(DeviceDetails deviceDetails, String arrangementType) {
        super(deviceDetails);
        this.arrangementType = arrangementType;
    }
}
