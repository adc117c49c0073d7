/*
 * Builds FingerprintService instances from an EncryptionHelperFactory, a DeviceDetails2 and an
 * HttpRestTemplate, each taken from its own a_2 when get() runs.
 */
package nz.co.dorrifen.one.service;

import http.HttpRestTemplate;

import app.databinding.common.DeviceDetails2;

import he.a_2;

import nz.co.dorrifen.one.util.security.EncryptionHelperFactory;

public final class FingerprintService_Factory implements a_2 {
    private a_2<EncryptionHelperFactory> encryptionFactoryProvider;
    private a_2<DeviceDetails2> storageProvider;
    /**
     * This field supplies the HttpRestTemplate, passed as the third constructor argument, while
     * storageProvider supplies the DeviceDetails2.
     */
    private a_2<HttpRestTemplate> contextProvider;

    /**
     * Leaves all three fields null, so get() relies on the three-argument constructor having been
     * used.
     */
    public FingerprintService_Factory() {
    }

    public FingerprintService_Factory(a_2<EncryptionHelperFactory> encryptionFactoryProvider, a_2<DeviceDetails2> storageProvider, a_2<HttpRestTemplate> contextProvider) {
        this.encryptionFactoryProvider = encryptionFactoryProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
    }

    public static FingerprintService create(EncryptionHelperFactory encryptionFactory, DeviceDetails2 storage, HttpRestTemplate context) {
        return new FingerprintService(encryptionFactory, storage, context);
    }

    @Override
    public FingerprintService get() {
        return create(encryptionFactoryProvider.get(), storageProvider.get(),
                contextProvider.get());
    }
}
