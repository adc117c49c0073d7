/*
 * Empty final class with no fields or methods.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.audio;

public final class AudioCollectorUtils {
}
