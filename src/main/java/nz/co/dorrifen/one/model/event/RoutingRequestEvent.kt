/*
 * Pairs a ViewInstance with a navigation transition type, defaulting to FADE_IN_OUT; @JvmOverloads
 * lets Java callers omit the transition.
 */
package nz.co.dorrifen.one.model.event

import app.features.ViewInstance
import nz.co.dorrifen.core.navigation.NavigationTransitionType

data class RoutingRequestEvent @JvmOverloads constructor(val viewInstance: ViewInstance, val transitionType: NavigationTransitionType = NavigationTransitionType.FADE_IN_OUT)
