/*
 * Recognizes React Native camera and text-input views by comparing each view's runtime class name
 * with fixed fully qualified names.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

import android.view.View
import android.view.ViewGroup

class ReactNativeWorkaroundService {
    /**
     * True for a React Native camera view, or for a CameraX PreviewView whose parent is one.
     */
    fun isReactNativeCamera(viewGroup: ViewGroup?): Boolean {
        // For a null viewGroup the ?. chain gives null, which never matches, so null ends at
        // false.
        if (viewGroup?.javaClass?.name == "com.mrousavy.camera.react.CameraView") {
            return true
        }

        if (viewGroup != null) {
            val parent = viewGroup.parent
            if (parent != null) {
                val current = viewGroup.javaClass.name
                // Names must match exactly, so subclasses of PreviewView or of either parent class
                // are not recognized.
                if (current == "androidx.camera.view.PreviewView"
                    && (parent.javaClass.name == "com.rncamerakit.CKCamera"
                            || parent.javaClass.name == "com.mrousavy.camera.react.CameraView")
                ) {
                    return true
                }
            }
        }

        return false
    }

    fun isReactNativeEditText(view: View): Boolean {
        val className = view.javaClass.name
        // Exact match only, so a subclass of ReactEditText returns false.
        return className == "com.facebook.react.views.textinput.ReactEditText"
    }
}
