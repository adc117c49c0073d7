/*
 * Semantics block that passes its receiver and the Measurer fixed at construction to j_2.a, adding
 * nothing itself.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import x2.j_2

class ProfileTopMeasurerSemantics(
    private val measurer: Measurer,
) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        j_2.a(
            semantics,
            measurer,
        )
    }
}
