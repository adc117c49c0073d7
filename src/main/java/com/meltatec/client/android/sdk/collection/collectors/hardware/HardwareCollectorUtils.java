/*
 * Empty final class with no fields or methods.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

public final class HardwareCollectorUtils {
}
