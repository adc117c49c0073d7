/*
 * Constraint block built by ProfileTopContent around the background reference. It calls h_2.a_2.a
 * with this scope's f(), the reference's a() and u2.h_2.h(-64), then calls ConstrainScope.c with
 * e().
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.constraintlayout.compose.ConstrainScope
import x2.h_2

internal class ProfileTopConstrainBelowAnchor(
    private val reference: x2.b_2,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        h_2.a_2.a(
            constrainScope.f(),
            reference.a(),
            u2.h_2.h(-64),
            0.0f,
            4,
            null,
        )
        ConstrainScope.c(constrainScope, constrainScope.e(), 0.0f, 2, null)
    }
}
