/*
 * Defines the common base for app features: each subclass names a ViewType, and createView turns
 * that type into a ViewInstance the caller can show. isEnabled defaults to true, so subclasses
 * override it only to gate a feature on state such as login.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ClassDestinationSingleTask
import app.features.ViewInstanceDirectFragment
import app.features.UriDestination
import app.features.ViewInstance
import app.features.ViewInstanceExternalLink
import app.features.ViewInstanceNative
import app.features.ViewInstanceWebView
import app.features.ViewType
import app.features.ViewTypeRemoteWebView
import app.features.ViewTypeWebView
import banking.navigation.DestinationParameters
import java.io.Serializable

/**
 * Base class for app features.
 * @constructor Create empty Abstract feature
 */
abstract class AbstractFeature : Serializable {
    /**
     * View type.
     */
    abstract fun getViewType(): ViewType?

    /**
     * View instance for this feature.
     */
    open fun createView(parameters: DestinationParameters? = null): ViewInstance? {
        // getViewType is read on every call, so a subclass whose type depends on runtime state
        // gets the current choice. Each class-based branch builds a fresh fragment by reflection
        // through its no-argument constructor.
        return when (val type = getViewType() ?: TODO()) {
            is ClassDestination -> ViewInstanceNative(type.fragmentClass.newInstance())
            is UriDestination -> ViewInstanceExternalLink(type.uri)
            is ViewTypeWebView -> ViewInstanceWebView(type.deepLink, parameters, type.tabView)
            is ClassDestinationSingleTask -> ViewInstanceDirectFragment(type.fragmentClass.newInstance())
            is ViewTypeRemoteWebView -> ViewInstanceDirectFragment(type.fragmentClass.newInstance())
        }
    }

    /**
     * Should this feature be enabled.
     */
    open fun isEnabled(): Boolean {
        return true
    }

    companion object
}
