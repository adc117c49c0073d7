package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DesignTheme
import e1.b_2
import g0.d_2
import g0.s_2

/**
 * One shared instance per content block. All are built once, in declaration order, the first time
 * this object is touched. Callers then reuse the same reference on every call.
 */
object ComposableSingletonsMessageBannerKt {

    val lambda_1: Function2<Composer, Int, Unit> = b_2.c(
        2082600547,
        false,
        ComposableSingletonsMessageBannerKt1
    ) as Function2<Composer, Int, Unit>

    /**
     * The cast checks only the Function3 interface. Its type arguments are erased, so a body with
     * other parameter types fails at its first call, not here.
     */
    @JvmField
    val lambda_2: Function3<d_2, Composer, Int, Unit> = b_2.c(
        1308519316,
        false,
        ComposableSingletonsMessageBannerKt12
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_3: Function2<Composer, Int, Unit> = b_2.c(
        840380064,
        false,
        ComposableSingletonsMessageBannerKt21
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_4: Function3<s_2, Composer, Int, Unit> = b_2.c(
        1713580119,
        false,
        ComposableSingletonsMessageBannerKt22
    ) as Function3<s_2, Composer, Int, Unit>

    @JvmField
    val lambda_5: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -2083372862,
        false,
        ComposableSingletonsMessageBannerKt23
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_6: Function2<Composer, Int, Unit> = b_2.c(
        256830518,
        false,
        ComposableSingletonsMessageBannerKt24
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_7: Function3<s_2, Composer, Int, Unit> = b_2.c(
        1670471583,
        false,
        ComposableSingletonsMessageBannerKt25
    ) as Function3<s_2, Composer, Int, Unit>

    @JvmField
    val lambda_8: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -1936076434,
        false,
        ComposableSingletonsMessageBannerKt26
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_9: Function2<Composer, Int, Unit> = b_2.c(
        731475938,
        false,
        ComposableSingletonsMessageBannerKt27
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_10: Function3<s_2, Composer, Int, Unit> = b_2.c(
        2030873867,
        false,
        ComposableSingletonsMessageBannerKt2
    ) as Function3<s_2, Composer, Int, Unit>

    @JvmField
    val lambda_11: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -1266024236,
        false,
        ComposableSingletonsMessageBannerKt3
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_12: Function2<Composer, Int, Unit> = b_2.c(
        1835831264,
        false,
        ComposableSingletonsMessageBannerKt4
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_13: Function3<s_2, Composer, Int, Unit> = b_2.c(
        -1624428393,
        false,
        ComposableSingletonsMessageBannerKt5
    ) as Function3<s_2, Composer, Int, Unit>

    @JvmField
    val lambda_14: Function3<d_2, Composer, Int, Unit> = b_2.c(
        2007662929,
        false,
        ComposableSingletonsMessageBannerKt6
    ) as Function3<d_2, Composer, Int, Unit>

    /**
     * The body is inline here rather than a named object. Its key -1412056379 is repeated in the
     * traceEventStart call below.
     */
    @JvmField
    val lambda_15: Function2<Composer, Int, Unit> = b_2.c(
        -1412056379,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.t()) {
                // traceEventStart runs only when ComposerKt.I() is true, and ComposerKt.T() sits
                // behind the same check at the end. Keep the two guards matched so every start has
                // an end.
                if (ComposerKt.I()) {
                    ComposerKt.traceEventStart(
                        -1412056379,
                        changed,
                        -1,
                        "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-15.<anonymous> (MessageBanner.kt:192)"
                    )
                }
                // Icon and tint both come from DesignTheme through the composer passed in, so they
                // follow the enclosing theme. The third slot is null here, whereas the search icon
                // passes a size modifier.
                IconKt.b(
                    DesignTheme.icons(composer, 6).bannerIcon(),
                    null,
                    null,
                    DesignTheme.colors(composer, 6).bannerIconTint(),
                    composer,
                    48,
                    4
                )
                if (ComposerKt.I()) {
                    ComposerKt.T()
                }
            } else {
                // Reached only when the changed bits masked with 0b1011 equal exactly 0b0010 and
                // composer.t() returns true. The icon body is not run on this path.
                composer.C()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * The s_2 receiver is never read. The body only places two buttons.
     */
    @JvmField
    val lambda_16: Function3<s_2, Composer, Int, Unit> = b_2.c(
        2061714350,
        false,
        { _: s_2, composer: Composer, changed: Int ->
            if ((changed and 81) != 16 || !composer.t()) {
                // Three-parameter blocks mask with 81 (0b1010001) and compare with 16 (0b0010000).
                // Two-parameter blocks use 0b1011 and 0b0010 instead.
                if (ComposerKt.I()) {
                    ComposerKt.traceEventStart(
                        2061714350,
                        changed,
                        -1,
                        "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-16.<anonymous> (MessageBanner.kt:199)"
                    )
                }
                // Refresh is called before Dismiss, and the buttons appear in that order. Both
                // pass {} as the handler.
                ButtonKt.Button(
                    "Refresh",
                    null,
                    null,
                    false,
                    null,
                    {},
                    composer,
                    196614,
                    30
                )
                // Only this button passes ButtonType.SECONDARY; the Refresh call leaves that slot
                // null. Its last two integers also differ from Refresh's, so keep them in step
                // with the slots passed.
                ButtonKt.Button(
                    "Dismiss",
                    null,
                    ButtonType.SECONDARY,
                    false,
                    null,
                    {},
                    composer,
                    196998,
                    26
                )
                if (ComposerKt.I()) {
                    ComposerKt.T()
                }
            } else {
                composer.C()
            }
        }
    ) as Function3<s_2, Composer, Int, Unit>

    @JvmField
    val lambda_17: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -433078022,
        false,
        { _: d_2, composer: Composer, changed: Int ->
            if ((changed and 81) != 16 || !composer.t()) {
                if (ComposerKt.I()) {
                    ComposerKt.traceEventStart(
                        -433078022,
                        changed,
                        -1,
                        "nz.co.dorrifen.one.core.composeui.components.ComposableSingletons\$MessageBannerKt.lambda-17.<anonymous> (MessageBanner.kt:209)"
                    )
                }
                // Fixed message text. Every other slot is null, 0, 0L or false, so nothing here
                // sets colour or style.
                TextKt.b(
                    "We encountered an issue. Please refresh or try again later.",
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
                    6,
                    0,
                    131070
                )
                if (ComposerKt.I()) {
                    ComposerKt.T()
                }
            } else {
                composer.C()
            }
        }
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_18: Function2<Composer, Int, Unit> = b_2.c(
        929805830,
        false,
        ComposableSingletonsMessageBannerKt10
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_19: Function3<s_2, Composer, Int, Unit> = b_2.c(
        1242516029,
        false,
        ComposableSingletonsMessageBannerKt11
    ) as Function3<s_2, Composer, Int, Unit>

    @JvmField
    val lambda_20: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -1644812247,
        false,
        ComposableSingletonsMessageBannerKt13
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_21: Function2<Composer, Int, Unit> = b_2.c(
        -1268656587,
        false,
        ComposableSingletonsMessageBannerKt14
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_22: Function3<d_2, Composer, Int, Unit> = b_2.c(
        252752206,
        false,
        ComposableSingletonsMessageBannerKt15
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_23: Function3<d_2, Composer, Int, Unit> = b_2.c(
        1319826419,
        false,
        ComposableSingletonsMessageBannerKt16
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_24: Function2<Composer, Int, Unit> = b_2.c(
        -1306900889,
        false,
        ComposableSingletonsMessageBannerKt17
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val lambda_25: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -675687284,
        false,
        ComposableSingletonsMessageBannerKt18
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_26: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -845808782,
        false,
        ComposableSingletonsMessageBannerKt19
    ) as Function3<d_2, Composer, Int, Unit>

    @JvmField
    val lambda_27: Function3<d_2, Composer, Int, Unit> = b_2.c(
        -543243451,
        false,
        ComposableSingletonsMessageBannerKt20
    ) as Function3<d_2, Composer, Int, Unit>
}
