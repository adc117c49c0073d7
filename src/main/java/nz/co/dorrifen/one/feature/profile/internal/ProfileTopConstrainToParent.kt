/*
 * Stateless constraint block shared as one object. Its single h_2.a_2.a call pairs this scope's
 * f() with e().e(), with both numeric arguments zero.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.constraintlayout.compose.ConstrainScope
import x2.h_2

internal object ProfileTopConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        h_2.a_2.a(
            constrainScope.f(),
            constrainScope.e().e(),
            0.0f,
            0.0f,
            6,
            null,
        )
    }
}
