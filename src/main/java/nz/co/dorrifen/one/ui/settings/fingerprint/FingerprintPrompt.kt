/*
 * Builds the fingerprint confirmation dialog and the enable-confirmation message whose
 * terms-and-conditions part is a tappable, underlined link. The two message builders format the
 * same string and differ only in how a tap on the link opens the terms web view. One adds the
 * fragment through the hosting ContainerCallbacks. The other posts a routing request on EventBus2
 * and leaves placement to its subscriber.
 */
package nz.co.dorrifen.one.ui.settings.fingerprint

import android.content.Context
import android.content.DialogInterface
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import events.EventBus2
import app.features.ViewInstanceNative
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview.EmbeddedWebViewFragment
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview.EmbeddedWebViewType
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.common.AlertDialog
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.common.ViewHelper
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.resources.ResourceIdsExtra
import spans.LinkClickableSpan
import spans.SpanPredicate
import textutils.SpanUtils

class FingerprintPrompt {
    /**
     * Opens the terms fragment directly through the host, so the context given here must implement
     * ContainerCallbacks, or the cast in onClick throws ClassCastException when the link is
     * tapped.
     */
    private class TncContainerSpan(private val context: Context, textColor: Int) : LinkClickableSpan(context, textColor) {
        override fun onClick(widget: View) {
            val callbacks: ContainerCallbacks = context as ContainerCallbacks
            val fragment: Fragment = EmbeddedWebViewFragment.newInstance(EmbeddedWebViewType.TnC)

            callbacks.addFragmentAnimated(fragment, null, null)
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            // The underline is set after the base styling so the link stays marked whatever
            // LinkClickableSpan applies to the paint.
            tp.isUnderlineText = true
        }
    }

    /**
     * Needs no host interface: a tap is turned into a RoutingRequestEvent, and whichever
     * subscriber receives it on EventBus2 decides where the fragment is shown.
     */
    private class TncRoutingSpan(context: Context, textColor: Int) : LinkClickableSpan(context, textColor) {
        override fun onClick(widget: View) {
            val fragment: Fragment = EmbeddedWebViewFragment.newInstance(EmbeddedWebViewType.TnC)
            val viewInstance = ViewInstanceNative(fragment, false)

            EventBus2.getInstance().post(RoutingRequestEvent(viewInstance))
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            tp.isUnderlineText = true
        }

    }

    companion object {
        private val fingerprintTag: String = "confFinger"

        @JvmStatic
        fun show(context: Context?, fragmentManager: FragmentManager, tag: String) {
            // A fragment already registered under this tag means the dialog is showing or pending,
            // so calling show again does not stack a second copy.
            if (fragmentManager.findFragmentByTag(tag) != null) {
                return
            }

            // The dialog carries the fingerprint image, the confirmation message and only a
            // positive and a negative button, and is registered under the given tag for the check
            // above.
            ViewHelper.showDialog(
                fragmentManager,
                AlertDialog.Builder(context)
                    .setImage(DrawableRes.fingerprint)
                    .setMessage(ResourceIds.fingerprintConfirmMessage)
                    .applyDefaultStyle()
                    .addButton(DialogInterface.BUTTON_POSITIVE, ResourceIds.positiveButtonLabel)
                    .addButton(DialogInterface.BUTTON_NEGATIVE, ResourceIds.negativeButtonLabel).create(), tag
            )
        }

        @JvmStatic
        fun buildMessage(context: Context): CharSequence {
            // Apply text with links to those characters if any.
            val firstPart = context.getString(ResourceIds.confirmEnableFirstPart)
            val secondPart = context.getString(ResourceIds.confirmEnableSecondPart)
            // The full message is formatted with both parts inserted, then each part is found in
            // it by its text and spanned: the first with SpanPredicate(1), the second with the
            // terms link.
            val text = SpanUtils.applySpan(context.getString(ResourceIds.confirmEnableMessage, firstPart, secondPart), firstPart, true, SpanPredicate(1))
            // The value returned by this call is not kept; the method hands back text as returned
            // by the first applySpan call.
            SpanUtils.applySpan(text, secondPart, true, TncContainerSpan(context, ResourceIdsExtra.linkStyle))

            return text
        }

        /**
         * Produces the same text as buildMessage, but the terms link uses EventBus2 routing, so
         * the context does not have to implement ContainerCallbacks.
         */
        fun buildRoutingMessage(context: Context, termsAndConditionColor: Int, fragmentManager: FragmentManager): CharSequence {
            // Apply text with links to those characters if any.
            val firstPart = context.getString(ResourceIds.confirmEnableFirstPart)
            val secondPart = context.getString(ResourceIds.confirmEnableSecondPart)
            val text = SpanUtils.applySpan(context.getString(ResourceIds.confirmEnableMessage, firstPart, secondPart), firstPart, true, SpanPredicate(1))
            SpanUtils.applySpan(text, secondPart, true, TncRoutingSpan(context, ResourceIdsExtra.linkStyle))

            return text
        }
    }
}
