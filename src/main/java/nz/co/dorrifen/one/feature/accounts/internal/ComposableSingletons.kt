/*
 * Holds seven composable lambdas that are each built once by passing a numeric key, false and a
 * body to e1.b_2.c, then cast to the matching function type. Five of them draw one element each,
 * such as banner text, a tinted icon, the no-accounts content or an image. lambda6 lays out a row
 * that holds an icon box and a text box, and lambda7 renders AccountListScreen with preview state
 * and callbacks. Every body has the same shape: a bitmask test on its changed argument picks
 * either composer.C() or the drawing branch, and the drawing branch sits between ComposerKt.U and
 * ComposerKt.T calls, each guarded by ComposerKt.I(). Getters expose lambda1 through lambda6;
 * lambda7 is reachable only through its field.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import g0.d_2
import g0.s_2
import ai.DrawableIds
import ai.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import w0.h1_2

internal object `ComposableSingletons$AccountListScreenKt` {
    /**
     * Receives a d_2 scope it never uses and shows the messageBannerText string. Its key
     * -1188068704 goes to both e1.b_2.c and ComposerKt.U, and every lambda here passes one key to
     * both calls in the same way.
     */
    @JvmField
    var lambda1: (d_2, Composer, Int) -> Unit = e1.b_2.c(
        -1188068704,
        false,
    ) { messageBannerScope: d_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 0x10 && composer.t()) {
            // Three-argument lambdas mask changed with 0x51 and compare against 0x10. For example,
            // 0x10 and 0x12 both give 0x10 and reach this call when composer.t() is also true,
            // while 0x11 gives 0x11 and always draws.
            composer.C()
        } else {
            // The U call here and the T call after the content are each guarded by their own
            // ComposerKt.I() check.
            if (ComposerKt.I()) {
                ComposerKt.U(
                    -1188068704,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-1.<anonymous> (AccountListScreen.kt:254)",
                )
            }
            // Only the resolved string and the composer are meaningful inputs here; every other
            // position receives null, zero or false, followed by three trailing ints.
            TextKt.b(
                f2.e_2.b(StringIds.messageBannerText, composer, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                0x1fffe,
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (d_2, Composer, Int) -> Unit

    /**
     * Takes no scope and draws messageIcon with no modifier argument, tinted by the theme's
     * iconTint. lambda5 differs only in using secondaryIconTint.
     */
    @JvmField
    var lambda2: (Composer, Int) -> Unit = e1.b_2.c(
        544875180,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0x0B) == 2 && composer.t()) {
            // Two-argument lambdas mask changed with 0x0B and compare against 2. For example,
            // changed 2 gives 2 and changed 6 gives 6 and 0x0B = 2, so both take this branch when
            // composer.t() is true, while changed 3 gives 3 and always draws.
            composer.C()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.U(
                    544875180,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-2.<anonymous> (AccountListScreen.kt:257)",
                )
            }
            IconKt.b(
                AppTheme.icons(composer, AppTheme.stable).messageIcon(),
                null,
                null,
                AppTheme.colors(composer, AppTheme.stable).iconTint(),
                composer,
                48,
                4,
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * The h0.a_2 item scope is received but unused.
     */
    @JvmField
    var lambda3: (h0.a_2, Composer, Int) -> Unit = e1.b_2.c(
        -802899243,
        false,
    ) { itemScope: h0.a_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 0x10 && composer.t()) {
            composer.C()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.U(
                    -802899243,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-3.<anonymous> (AccountListScreen.kt:301)",
                )
            }
            // Passes 0 as changed, so the parent's changed bits are not forwarded to
            // NoAccountsContent2.
            NoAccountsContent2(composer, 0)
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (h0.a_2, Composer, Int) -> Unit

    /**
     * Draws the accountsImage drawable with no content description, sized by SizeKt.n using
     * u2.h_2.h(44).
     */
    @JvmField
    var lambda4: (Composer, Int) -> Unit = e1.b_2.c(
        -1137956065,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0x0B) == 2 && composer.t()) {
            composer.C()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.U(
                    -1137956065,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-4.<anonymous> (AccountListScreen.kt:418)",
                )
            }
            val imageModifier = SizeKt.n(
                Modifier,
                u2.h_2.h(44),
            )
            ImageKt.a(
                f2.c_2.d(DrawableIds.accountsImage, composer, 0),
                null,
                imageModifier,
                null,
                null,
                0f,
                null,
                composer,
                440,
                0x78,
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Mirrors lambda2 with the same messageIcon, but tinted with secondaryIconTint.
     */
    @JvmField
    var lambda5: (Composer, Int) -> Unit = e1.b_2.c(
        -605305996,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0x0B) == 2 && composer.t()) {
            composer.C()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.U(
                    -605305996,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-5.<anonymous> (AccountListScreen.kt:448)",
                )
            }
            IconKt.b(
                AppTheme.icons(composer, AppTheme.stable).messageIcon(),
                null,
                null,
                AppTheme.colors(composer, AppTheme.stable).secondaryIconTint(),
                composer,
                48,
                4,
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (Composer, Int) -> Unit

    // Card content: a row holding a fixed-size icon box and a weighted text box.
    @JvmField
    var lambda6: (d_2, Composer, Int) -> Unit = e1.b_2.c(
        628384621,
        false,
    ) { cardScope: d_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 0x10 && composer.t()) {
            // The d_2 card scope is not used; the row, icon box and text box below are emitted
            // through the composer alone.
            composer.C()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.U(
                    628384621,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-6.<anonymous> (AccountListScreen.kt:467)",
                )
            }
            // Every child modifier in this lambda starts from the bare Modifier rather than from
            // rowModifier, so the horizontal and content padding applies only to the row node.
            val modifier = Modifier
            val rowModifier = PaddingKt.j(
                modifier,
                AppTheme.dimensions(composer, AppTheme.stable).horizontalPadding(),
                AppTheme.dimensions(composer, AppTheme.stable).contentPadding(),
            )
            val verticalAlignment = i1.b_2.d()

            // Row
            composer.e(693286680)
            // The row combines Arrangement.e() with the vertical alignment from i1.b_2.d() to
            // build its measure policy, passing 48 as the flags.
            val rowMeasurePolicy = RowKt.a(Arrangement.e(), verticalAlignment, composer, 48)
            composer.e(-1323940314)
            val rowKeyHash = w0.e_2.a(composer, 0)
            val rowLocals = composer.H()
            val nodeFactory = ComposeUiNode.Companion
            val rowConstructor = nodeFactory.a()
            val rowContent = LayoutKt.c(rowModifier)
            // When composer.w() is not a w0.d_2, w0.e_2.c() is called and execution then continues
            // into the node setup below without returning.
            if (composer.w() !is w0.d_2<*>) {
                w0.e_2.c()
            }
            composer.s()
            // The node constructor is passed to composer.T only when composer.m() is true;
            // otherwise composer.J() runs instead. The icon box and the text box repeat this same
            // branch.
            if (composer.m()) {
                composer.T(rowConstructor)
            } else {
                composer.J()
            }
            val rowUpdater = Updater.a(composer)
            // The measure policy is written before the locals, and both are written before the key
            // hash, through the same updater instance.
            Updater.c(rowUpdater, rowMeasurePolicy, nodeFactory.e())
            Updater.c(rowUpdater, rowLocals, nodeFactory.g())
            val setRowKeyHash = nodeFactory.b()
            // The key-hash setter runs only when rowUpdater.m() is true or the stored value from
            // rowUpdater.f() differs from rowKeyHash. With an equal hash and m() false, nothing is
            // written.
            if (rowUpdater.m() || rowUpdater.f() != rowKeyHash) {
                rowUpdater.K(rowKeyHash)
                rowUpdater.D(rowKeyHash, setRowKeyHash)
            }
            // The modifier-derived content lambda is invoked only after the updater writes, and it
            // receives a value wrapped from the composer by h1_2.b and then h1_2.a.
            rowContent.invoke(h1_2.a(h1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            // rowScope is used only to build the text box modifier, which ties that box's width
            // weight to this row.
            val rowScope = g0.t_2

            // Icon box
            val iconBoxModifier = SizeKt.n(
                modifier,
                u2.h_2.h(66),
            )
            // The icon box uses alignment i1.b_2.a() with flags 6, while the text box below uses
            // i1.b_2.j() with flags 0.
            val iconBoxAlignment = i1.b_2.a()
            composer.e(733328855)
            val iconBoxMeasurePolicy = BoxKt.g(iconBoxAlignment, false, composer, 6)
            composer.e(-1323940314)
            val iconBoxKeyHash = w0.e_2.a(composer, 0)
            val iconBoxLocals = composer.H()
            val iconBoxConstructor = nodeFactory.a()
            val iconBoxContent = LayoutKt.c(iconBoxModifier)
            if (composer.w() !is w0.d_2<*>) {
                w0.e_2.c()
            }
            composer.s()
            if (composer.m()) {
                composer.T(iconBoxConstructor)
            } else {
                composer.J()
            }
            val iconBoxUpdater = Updater.a(composer)
            Updater.c(iconBoxUpdater, iconBoxMeasurePolicy, nodeFactory.e())
            Updater.c(iconBoxUpdater, iconBoxLocals, nodeFactory.g())
            val setIconBoxKeyHash = nodeFactory.b()
            if (iconBoxUpdater.m() || iconBoxUpdater.f() != iconBoxKeyHash) {
                iconBoxUpdater.K(iconBoxKeyHash)
                iconBoxUpdater.D(iconBoxKeyHash, setIconBoxKeyHash)
            }
            iconBoxContent.invoke(h1_2.a(h1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            // The card icon gets padding from iconPadding and 0L as its tint argument, unlike the
            // message icons, which receive an explicit theme color.
            IconKt.b(
                AppTheme.icons(composer, AppTheme.stable).cardIcon(),
                null,
                PaddingKt.i(
                    modifier,
                    AppTheme.dimensions(composer, AppTheme.stable).iconPadding(),
                ),
                0L,
                composer,
                48,
                8,
            )
            // Each node opens with the calls e, e, s and, after its content lambda, e again, and
            // it is followed by one P, Q, P, P run. This run belongs to the icon box, so the text
            // box that follows is emitted beside it inside the row, not within it.
            composer.P()
            composer.Q()
            composer.P()
            composer.P()

            // Text box
            val textBoxModifier = s_2.b(
                rowScope,
                modifier,
                1f,
                false,
                2,
                null,
            )
            // The text box modifier comes from s_2.b with rowScope, weight 1f and false, so it
            // takes the row width left after the fixed 66-sized icon box.
            composer.e(733328855)
            val textBoxMeasurePolicy = BoxKt.g(i1.b_2.j(), false, composer, 0)
            composer.e(-1323940314)
            val textBoxKeyHash = w0.e_2.a(composer, 0)
            val textBoxLocals = composer.H()
            val textBoxConstructor = nodeFactory.a()
            val textBoxContent = LayoutKt.c(textBoxModifier)
            if (composer.w() !is w0.d_2<*>) {
                w0.e_2.c()
            }
            composer.s()
            if (composer.m()) {
                composer.T(textBoxConstructor)
            } else {
                composer.J()
            }
            val textBoxUpdater = Updater.a(composer)
            Updater.c(textBoxUpdater, textBoxMeasurePolicy, nodeFactory.e())
            Updater.c(textBoxUpdater, textBoxLocals, nodeFactory.g())
            val setTextBoxKeyHash = nodeFactory.b()
            if (textBoxUpdater.m() || textBoxUpdater.f() != textBoxKeyHash) {
                textBoxUpdater.K(textBoxKeyHash)
                textBoxUpdater.D(textBoxKeyHash, setTextBoxKeyHash)
            }
            textBoxContent.invoke(h1_2.a(h1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            // The text style comes from t0.u_2.c(composer, t0.u_2.b).n(), and the text color comes
            // separately from the theme's cardTextColor.
            val cardText = f2.e_2.b(StringIds.cardMessage, composer, 0)
            val textStyle = t0.u_2.c(composer, t0.u_2.b).n()
            // The padding call puts contentPadding in its first position and 0f in the next three,
            // followed by the int 14 and null.
            TextKt.b(
                cardText,
                PaddingKt.m(
                    modifier,
                    AppTheme.dimensions(composer, AppTheme.stable).contentPadding(),
                    0f,
                    0f,
                    0f,
                    14,
                    null,
                ),
                AppTheme.colors(composer, AppTheme.stable).cardTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                0,
                0,
                0xfff8,
            )
            // These eight calls are two P, Q, P, P runs: the first ends the text box and the
            // second ends the row. Removing or reordering any of them breaks the e/s pairing set
            // up earlier in this lambda.
            composer.P()
            composer.Q()
            composer.P()
            composer.P()
            composer.P()
            composer.Q()
            composer.P()
            composer.P()
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (d_2, Composer, Int) -> Unit

    /**
     * Renders the full AccountListScreen with preview view state and preview callbacks, passing
     * 0x36 as the flags. No getter exists for this field.
     */
    @JvmField
    var lambda7: (Composer, Int) -> Unit = e1.b_2.c(
        -508430588,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0x0B) == 2 && composer.t()) {
            composer.C()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.U(
                    -508430588,
                    changed,
                    -1,
                    "nz.co.dorrifen.one.feature.accounts.internal.ComposableSingletons\$AccountListScreenKt.lambda-7.<anonymous> (AccountListScreen.kt:611)",
                )
            }
            AccountListScreen(
                getPreviewViewState(),
                getPreviewCallbacks(),
                composer,
                0x36,
            )
            if (ComposerKt.I()) {
                ComposerKt.T()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Each getter returns the current field value, so a reassigned field is what callers of the
     * getter receive.
     */
    fun getLambda1(): (d_2, Composer, Int) -> Unit {
        return lambda1
    }

    fun getLambda2(): (Composer, Int) -> Unit {
        return lambda2
    }

    fun getLambda3(): (h0.a_2, Composer, Int) -> Unit {
        return lambda3
    }

    fun getLambda4(): (Composer, Int) -> Unit {
        return lambda4
    }

    fun getLambda5(): (Composer, Int) -> Unit {
        return lambda5
    }

    fun getLambda6(): (d_2, Composer, Int) -> Unit {
        return lambda6
    }
}
