/*
 * Maps results from the events layer onto the registration outcomes that the SDK reports to the
 * app, with one callback per result subtype.
 */
@file:JvmName("AACSDKRegistrationCallbackKt")

package com.torradex.actioncards.sdk.notifications

import app.events.ActionResult
import app.events.ActionResult.Cancelled
import app.events.ActionResult.EventBatch
import app.events.ActionResult.Failure
import app.events.ActionResult.Idle
import app.events.ActionResult.Payload
import app.events.ActionResult.Pending
import app.events.ActionResult.Redirect
import app.events.ActionResult.Success

/**
 * Idle becomes Undefined, Success and Redirect become NoChange, Failure a data error and Cancelled
 * a network error. The when has no else, so a new ActionResult subtype must be mapped here before
 * this compiles.
 */
internal fun ActionResult.toAACSDKRegistrationCallback(): AACSDKRegistrationCallback = when (this) {
    is Idle -> AACSDKRegistrationCallback.Undefined
    is Success, is Redirect -> AACSDKRegistrationCallback.NoChange
    is Failure -> AACSDKRegistrationCallback.DataError
    is Cancelled -> AACSDKRegistrationCallback.NetworkError
    is Payload<*>,
    is Pending,
    is EventBatch -> AACSDKRegistrationCallback.Success
}
