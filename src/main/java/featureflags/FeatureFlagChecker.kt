/*
 * Answers synchronously whether a FeatureFlag is enabled; offers no refresh.
 */
package featureflags

import nz.co.dorrifen.one.core.featureflags.FeatureFlag

interface FeatureFlagChecker {

    fun isEnabled(flag: FeatureFlag): Boolean

}
