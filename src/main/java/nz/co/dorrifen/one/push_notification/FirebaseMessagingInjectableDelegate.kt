/*
 * Wraps the static FirebaseMessaging call so callers get the current FCM token asynchronously
 * through a completion listener.
 */
package nz.co.dorrifen.one.push_notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingInjectableDelegate {

    fun retrieveLatestFcmPushToken(onCompleteListener: OnCompleteListener<String>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(onCompleteListener)
    }
}
