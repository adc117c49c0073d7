/*
 * Shared base for the request DTOs. The constructor copies device identity and version data from
 * DeviceDetails, and subclasses add an arrangement type or payload. The arrangement constants live
 * here so registration and deregistration requests use the same values.
 */
package nz.co.dorrifen.one.service.dto;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Base Data Transfer Object for all requests
 */
public class RequestDTO {

    public static final String ARRANGEMENTTYPE_QTRANSFER = "QTRANSFER";
    public static final String ARRANGEMENTTYPE_QBALANCE = "QBALANCE";
    public static final String ARRANGEMENTTYPE_PIN = "PIN";
    public static final String ARRANGEMENTTYPE_FINGERPRINT = "TOUCH";
    public static final String ARRANGEMENTTYPE_MOVEN = "MOVEN";
    public static final String ARRANGEMENTTYPE_ALL = "ALL";

    public static final String DEVICE_TYPE = "Phone";
    public final String deviceId;
    public final String deviceVersion;
    public final String deviceType;
    public final String deviceOS;
    public final String deviceOSVersion;
    public final String appVersion;
    public final int apiVersion;
    /**
     * This is the only mutable instance field, so the token can be replaced after construction
     * through setCustomerDeviceToken.
     */
    private String customerDeviceToken;

    public RequestDTO(DeviceDetails deviceDetails) {
        deviceId = deviceDetails.deviceId;
        // Field names do not line up one to one: deviceVersion takes the device nickname, deviceOS
        // takes the platform, and deviceOSVersion takes the OS value.
        deviceVersion = deviceDetails.deviceNickname;
        deviceType = DEVICE_TYPE;
        deviceOS = deviceDetails.devicePlatform;
        deviceOSVersion = deviceDetails.deviceOS;
        appVersion = deviceDetails.appVersion;
        apiVersion = deviceDetails.apiVersion;
        customerDeviceToken = deviceDetails.customerDeviceToken;
    }

    public String getCustomerDeviceToken() {
        return customerDeviceToken;
    }

    public void setCustomerDeviceToken(String customerDeviceToken) {
        this.customerDeviceToken = customerDeviceToken;
    }
}
