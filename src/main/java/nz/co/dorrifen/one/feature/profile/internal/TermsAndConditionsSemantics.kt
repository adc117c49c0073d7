/*
 * One shared, stateless instance that fits wherever a (SemanticsPropertyReceiver) -> Unit block is
 * required.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TermsAndConditionsSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
