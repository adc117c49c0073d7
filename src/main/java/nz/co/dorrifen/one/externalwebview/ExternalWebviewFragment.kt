/*
 * Opens a URL passed in through the fragment arguments, in a full-screen WebView built in code
 * with JavaScript and DOM storage on.
 */
package nz.co.dorrifen.one.externalwebview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A web page outside the bank's web app (HotPoints, for one), in a web view of its own.
 */
class ExternalWebviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // With a WebViewClient set, links the page follows load inside this view instead of
            // being handed to another app.
            webViewClient = WebViewClient()
            // A missing URL argument becomes an empty string here; requireArguments still throws
            // when no arguments were set at all.
            loadUrl(requireArguments().getString(ARG_URL).orEmpty())
        }

    companion object {
        private const val ARG_URL = "arg_url"

        /**
         * The URL is kept in the arguments bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(url: String) = ExternalWebviewFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
