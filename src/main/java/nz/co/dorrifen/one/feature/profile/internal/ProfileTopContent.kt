/*
 * Lays out the profile top section inside a constraint layout scope. After constraintScope.c(), it
 * takes two references from f(). BackgroundImage is placed on one with
 * ProfileTopConstrainToParent. ContentColumnContent is placed on the other with a
 * ProfileTopConstrainBelowAnchor tied to the background reference. The scope's b() value is read
 * before and after, and onLayoutChanged runs when the two differ.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ProfileTopContent(
    private val constraintScope: ConstraintLayoutScope,
    // Stored but not read.
    private val flags: Int,
    private val onLayoutChanged: () -> Unit,
    private val customerId: String?,
    private val onAction: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bypassed, with composer.C(), only when (changed and 11) is 2 and composer.t() is true;
        // changed = 3 always draws.
        if ((changed and 11) != 2 || !composer.t()) {
            val previousHash: Int = constraintScope.b()
            constraintScope.c()
            val references = constraintScope.f()
            val contentRef: x2.b_2 = references.a()
            val backgroundRef: x2.b_2 = references.b()
            val modifier: Modifier.Companion = Modifier
            val scope: ConstraintLayoutScope = constraintScope
            BackgroundImage(
                scope.d(
                    modifier,
                    backgroundRef,
                    ProfileTopConstrainToParent,
                ),
                composer,
                0,
                0,
            )
            composer.e(1157296644)
            val referenceChanged: Boolean = composer.S(backgroundRef)
            // The below-anchor block is rebuilt and passed to composer.K only when
            // composer.S(backgroundRef) is true or composer.f() returns Composer.a.a(). Otherwise
            // the object from composer.f() is reused, all between composer.e and composer.P.
            var constrainBelow: Any? = composer.f()
            if (referenceChanged || constrainBelow == Composer.a.a()) {
                constrainBelow = ProfileTopConstrainBelowAnchor(backgroundRef)
                composer.K(constrainBelow)
            }
            composer.P()
            val contentModifier: Modifier =
                constraintScope.d(
                    modifier,
                    contentRef,
                    constrainBelow as (ConstrainScope) -> Unit,
                )
            // Bits 1–3 of changedFlags stay put and bits 4–6 move to bits 7–9, so 18 gives 2 or
            // 128 = 130.
            ContentColumnContent(
                customerId,
                contentModifier,
                onAction,
                composer,
                changedFlags and 14 or ((changedFlags shl 3) and 896),
                0,
            )
            // Notifies the caller when the scope's state changed while composing.
            if (constraintScope.b() != previousHash) {
                onLayoutChanged()
            }
        } else {
            composer.C()
        }
    }
}
