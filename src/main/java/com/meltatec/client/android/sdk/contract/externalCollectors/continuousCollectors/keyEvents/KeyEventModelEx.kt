package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.keyEvents

/**
 * Plain carrier for one key event; no field is validated here.
 */
data class KeyEventModelEx(
    //Character typed on keyboard
    val character: String,
    //Field identifier
    val elementID: String,
    val hash: Int

)
