/*
 * Turns a subclass-supplied list of Bluetooth devices into the SDK's BluetoothModel. collectItem
 * gets the configuration repository and the hash service from their locators and asks the subclass
 * for its BluetoothModelEx. It then maps each device to a JSON object that holds a hashed,
 * length-limited name and the device type. The limit comes from the
 * "bluetoothNameTruncationLength" configuration entry, so the configuration must be loaded before
 * collection runs. A null from the subclass yields a null model.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.bluetooth;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.hardware.BluetoothModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;
import com.meltatec.client.android.sdk.core.hash.HashService;
import com.meltatec.client.android.sdk.di.SdkInjectorKt;

import configuration.ConfigurationRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

import locator.SdkServiceLocator;

/**
 * Use this class to collect bluetooth information.
 */
public abstract class BluetoothCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Bluetooth;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isBluetooth;
    }

    @Override
    public String getFriendlyName() {
        return "bluetooth";
    }

    /**
     * Collects a {@link BluetoothModelEx} instance that will be converted to
     * a {@link BluetoothModel} by this method.
     */
    @Override
    public BluetoothModel collectItem() throws JSONException {
        ConfigurationRepository configurationRepository = SdkServiceLocator.getInstance().provideConfigurationRepository();
        HashService hashService = SdkInjectorKt.getSdkInjector().provideHashService();
        BluetoothModelEx bluetoothModelEx = getCollectedItem();
        // This value is read before the null check, so the configuration lookup happens even when
        // the subclass returns no data.
        int maxLen = configurationRepository.getInt("bluetoothNameTruncationLength");
        if (bluetoothModelEx != null) {
            Iterable<BluetoothDeviceModelEx> bluetoothList = bluetoothModelEx.getBluetoothList();
            // This is only a capacity hint: the list's size when it is a Collection, otherwise 10.
            Collection<JSONObject> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bluetoothList, 10));
            for (BluetoothDeviceModelEx device : bluetoothList) {
                // The raw device name is never stored; only the value that getTruncatedHash
                // returns for the name and maxLen goes under "name".
                String truncatedHash = hashService.getTruncatedHash(device.getName(), maxLen);
                JSONObject object = new JSONObject();
                object.put("name", truncatedHash);
                // JSONObject.put returns the same object, so the element added to the collection
                // holds both "name" and "deviceType".
                collection.add(object.put("deviceType", device.getDeviceType()));
            }
            List<JSONObject> list = CollectionsKt.toList(collection);
            return new BluetoothModel(list);
        }
        return null;
    }

    /**
     * You need implement this method to collect a {@link BluetoothModelEx} instance that will be
     * converted to an API's {@link BluetoothModel} instance.
     *
     * @return a {@link BluetoothModelEx} instance
     */
    public abstract BluetoothModelEx getCollectedItem();
}
