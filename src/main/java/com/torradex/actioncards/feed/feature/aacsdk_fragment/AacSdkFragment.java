/*
 * Declares a final class that has no fields or methods.
 */
package com.torradex.actioncards.feed.feature.aacsdk_fragment;

public final class AacSdkFragment {
}
