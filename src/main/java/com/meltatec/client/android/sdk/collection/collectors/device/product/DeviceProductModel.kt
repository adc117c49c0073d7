/*
 * Wraps the product string and serializes it through buildStatic under the DeviceProduct ID, the
 * same ID its collector declares.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceProductModel(val product : String) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray = buildStatic(CollectorID.DeviceProduct.id,product)

}
