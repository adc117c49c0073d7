package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import g0.d_2
import i1.b_2
import kotlin.jvm.internal.Lambda
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme
import u2.h_2
import w0.e_2
import w0.h1_2

internal object MessageBannerLambda20 : Lambda<Unit>(3), Function3<d_2, Composer, Int, Unit> {
    override fun invoke(messageBannerScope: d_2, composer: Composer, i: Int) {
        // 81 is 0b1010001 (bits 0, 4 and 6). The body is skipped only when those bits equal 16 and
        // composer.t() is true.
        if ((i and 81) != 16 || !composer.t()) {
            if (ComposerKt.I()) {
                ComposerKt.U(-543243451, i, -1, "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-27.<anonymous> (MessageBanner.kt:292)")
            }
            // Lays out the message lines in a vertical column.
            composer.e(-483455358)
            val companion = Modifier.a
            val columnMeasurePolicy = ColumnKt.a(Arrangement.a.f(), b_2.a.f(), composer, 0)
            composer.e(-1323940314)
            val compositeKeyHash = e_2.a(composer, 0)
            val compositionLocalMap = composer.H()
            val companion2 = ComposeUiNode.h
            val factory = companion2.a()
            val materializerOf = LayoutKt.c(companion)
            // e_2.c() runs first whenever composer.w() is not a w0.d_2.
            if (composer.w() !is w0.d_2<*>) {
                e_2.c()
            }
            composer.s()
            // factory is passed only when composer.m() is true; otherwise composer.J() is called
            // without it.
            if (composer.m()) {
                composer.T(factory)
            } else {
                composer.J()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, columnMeasurePolicy, companion2.e())
            Updater.c(updater, compositionLocalMap, companion2.g())
            val setCompositeKeyHash = companion2.b()
            // The hash is written only when updater.m() is true or the stored value differs from
            // compositeKeyHash.
            if (updater.m() || updater.f() != compositeKeyHash) {
                updater.K(compositeKeyHash)
                updater.D(compositeKeyHash, setCompositeKeyHash)
            }
            materializerOf.invoke(h1_2.a(h1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val columnInstance = g0.e_2.a
            val theme = Theme
            // 131066 differs from 131070 only by bit 2 (value 4), matching the theme colour passed
            // as the third argument instead of 0L.
            TextKt.b("Your password will expire on 24 Apr 2024, Please change your password as soon as possible.", null, theme.colors(composer, 6).accent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
            // An 8-unit gap follows only the first line, so the second and third lines sit
            // directly together.
            SpacerKt.a(SizeKt.i(companion, h_2.h(8)), composer, 6)
            TextKt.b("To login after password expired, you need contact call center to reset your password.", null, theme.colors(composer, 6).bodyText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
            TextKt.b("Thank you!", null, theme.colors(composer, 6).bodyText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
            composer.P()
            composer.Q()
            composer.P()
            composer.P()
            if (ComposerKt.I()) {
                ComposerKt.T()
                return
            }
            return
        }
        composer.C()
    }
}
