package app.features

import android.net.Uri

/**
 * A link opened outside the app.
 */
class UriDestination(val uri: Uri) : ViewType()
