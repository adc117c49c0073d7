package app.features

import androidx.fragment.app.Fragment

/**
 * A screen whose fragment shows a remote web page of its own.
 */
class ViewTypeRemoteWebView(val fragmentClass: Class<out Fragment>) : ViewType()
