package app.features

/**
 * A web page outside the bank's web app, shown in the app's own web view.
 */
open class ViewInstanceExternalWebview(val url: String) : ViewInstance()
