/*
 * Builds a fixed table of private fields, each holding the result of passing a 32-bit hexadecimal
 * literal to v1_2.d, and exposes a selection of them through the DesignSystemColors overrides.
 * Every override is an expression body that returns one stored field, so data goes from literal to
 * v1_2.d once at initialization, then into the field, then out to the caller. Nothing is mutable.
 * No call order matters beyond the object being initialized before first use, and Kotlin handles
 * that.
 */
package app.designtokens

import app.designsystem.DesignSystemColors
import o1.v1_2

/**
 * As a Kotlin object this is a single instance, and all 130 fields are initialized in declaration
 * order the first time the object is touched. So v1_2.d runs exactly once per field, and any
 * exception it throws surfaces at that first access rather than inside a particular override.
 */
object ColorTokens : DesignSystemColors {
    /**
     * The numbers in the field names only follow declaration order and say nothing about which
     * override returns a field, so find the override that reads a field before editing its
     * literal.
     */
    private val paletteColor01 = v1_2.d(0xFFEFF3FA)

    /**
     * D() returns this field, while d() and i() read paletteColor103 and paletteColor77, which
     * pass the same 0xFFFF4648 literal. Editing this line therefore changes D() alone, and the
     * three stop returning equal values.
     */
    private val paletteColor02 = v1_2.d(0xFFFF4648)

    /**
     * Literals repeat across separate fields: paletteColor03, 04, 13, 43, 59, 78 and 116 all pass
     * 0xFFFF6B6D. Only paletteColor59 is read by an override, f(), so changing any of the others
     * leaves every override's result as it is.
     */
    private val paletteColor03 = v1_2.d(0xFFFF6B6D)

    private val paletteColor04 = v1_2.d(0xFFFF6B6D)

    private val paletteColor05 = v1_2.d(0xFFEE99AA)

    private val paletteColor06 = v1_2.d(0xFFF7CCD5)

    private val paletteColor07 = v1_2.d(0xFFDD3355)

    private val paletteColor08 = v1_2.d(0xFFA5A4B9)

    private val paletteColor09 = v1_2.d(0xFF222222)

    private val paletteColor10 = v1_2.d(0xFFD2D2DC)

    private val paletteColor11 = v1_2.d(0xFFD2D2DC)

    private val paletteColor12 = v1_2.d(0xFF000000)

    private val paletteColor13 = v1_2.d(0xFFFF6B6D)

    private val paletteColor14 = v1_2.d(0xFFFF4648)

    private val paletteColor15 = v1_2.d(0xFF000000)

    private val paletteColor16 = v1_2.d(0xFF424242)

    private val paletteColor17 = v1_2.d(0xFF1B1A45)

    private val paletteColor18 = v1_2.d(0xFF1B1A45)

    private val paletteColor19 = v1_2.d(0xFF350E21)

    private val paletteColor20 = v1_2.d(0xFF5D0B24)

    private val paletteColor21 = v1_2.d(0xFF000000)

    private val paletteColor22 = v1_2.d(0xFF350E21)

    private val paletteColor23 = v1_2.d(0xFF5D0B24)

    private val paletteColor24 = v1_2.d(0xFF222222)

    private val paletteColor25 = v1_2.d(0xFF616161)

    private val paletteColor26 = v1_2.d(0xFF424242)

    private val paletteColor27 = v1_2.d(0xFF1A1A1A)

    private val paletteColor28 = v1_2.d(0xFF222222)

    private val paletteColor29 = v1_2.d(0xFF222222)

    private val paletteColor30 = v1_2.d(0xFF000000)

    private val paletteColor31 = v1_2.d(0xFF424242)

    private val paletteColor32 = v1_2.d(0xFF5D0B24)

    private val paletteColor33 = v1_2.d(0xFF000E20)

    private val paletteColor34 = v1_2.d(0xFF61178D)

    private val paletteColor35 = v1_2.d(0xFF001411)

    private val paletteColor36 = v1_2.d(0xFF2D1601)

    private val paletteColor37 = v1_2.d(0xFF222222)

    private val paletteColor38 = v1_2.d(0xFF1A1A1A)

    private val paletteColor39 = v1_2.d(0xFF111111)

    private val paletteColor40 = v1_2.d(0xFF000000)

    private val paletteColor41 = v1_2.d(0xFFEFF3FA)

    private val paletteColor42 = v1_2.d(0xFFFF4648)

    private val paletteColor43 = v1_2.d(0xFFFF6B6D)

    private val paletteColor44 = v1_2.d(0xFFA5A4B9)

    private val paletteColor45 = v1_2.d(0xFF616161)

    private val paletteColor46 = v1_2.d(0xFF4C4972)

    private val paletteColor47 = v1_2.d(0xFF757575)

    private val paletteColor48 = v1_2.d(0xFF616161)

    private val paletteColor49 = v1_2.d(0xFFF9F9F9)

    private val paletteColor50 = v1_2.d(0xFF424242)

    /**
     * Fields 51 to 55 repeat, literal for literal, fields 122 to 126. Y() reads paletteColor53
     * from the first run, while O() reads paletteColor122 from the second, so editing one run does
     * not affect the other.
     */
    private val paletteColor51 = v1_2.d(0xFFE66680)

    private val paletteColor52 = v1_2.d(0xFF297EF3)

    private val paletteColor53 = v1_2.d(0xFFEBD1F7)

    private val paletteColor54 = v1_2.d(0xFF48AA94)

    private val paletteColor55 = v1_2.d(0xFFE26E04)

    private val paletteColor56 = v1_2.d(0xFF222222)

    private val paletteColor57 = v1_2.d(0xFF616161)

    private val paletteColor58 = v1_2.d(0xFFDDDDDD)

    private val paletteColor59 = v1_2.d(0xFFFF6B6D)

    private val paletteColor60 = v1_2.d(0xFFFF4648)

    private val paletteColor61 = v1_2.d(0xFFCF3C40)

    private val paletteColor62 = v1_2.d(0xFFA5A4B9)

    private val paletteColor63 = v1_2.d(0xFF4C4972)

    private val paletteColor64 = v1_2.d(0xFF1B1A45)

    private val paletteColor65 = v1_2.d(0xFFA5A4B9)

    private val paletteColor66 = v1_2.d(0xFFF0F0F3)

    private val paletteColor67 = v1_2.d(0xFFE8E8ED)

    private val paletteColor68 = v1_2.d(0xFFFFFFFF)

    private val paletteColor69 = v1_2.d(0xFFEEEEEE)

    private val paletteColor70 = v1_2.d(0xFFD2D2DC)

    private val paletteColor71 = v1_2.d(0xFFA5A4B9)

    private val paletteColor72 = v1_2.d(0xFFA5A4B9)

    private val paletteColor73 = v1_2.d(0xFF222222)

    private val paletteColor74 = v1_2.d(0xFF222222)

    private val paletteColor75 = v1_2.d(0xFF222222)

    private val paletteColor76 = v1_2.d(0xFF616161)

    private val paletteColor77 = v1_2.d(0xFFFF4648)

    private val paletteColor78 = v1_2.d(0xFFFF6B6D)

    private val paletteColor79 = v1_2.d(0xFFA5A4B9)

    private val paletteColor80 = v1_2.d(0xFF616161)

    private val paletteColor81 = v1_2.d(0xFFD2D2DC)

    private val paletteColor82 = v1_2.d(0xFFCCCCCC)

    private val paletteColor83 = v1_2.d(0xFFFFFFFF)

    private val paletteColor84 = v1_2.d(0xFFA5A4B9)

    private val paletteColor85 = v1_2.d(0xFF616161)

    private val paletteColor86 = v1_2.d(0xFFD2D2DC)

    private val paletteColor87 = v1_2.d(0xFFFFFFFF)

    private val paletteColor88 = v1_2.d(0xFF616161)

    private val paletteColor89 = v1_2.d(0xFF757575)

    private val paletteColor90 = v1_2.d(0xFFDD3355)

    private val paletteColor91 = v1_2.d(0xFF346ABA)

    private val paletteColor92 = v1_2.d(0xFFA5A4B9)

    private val paletteColor93 = v1_2.d(0xFF48AA94)

    private val paletteColor94 = v1_2.d(0xFFE26E04)

    private val paletteColor95 = v1_2.d(0xFFFFFFFF)

    private val paletteColor96 = v1_2.d(0xFFDDDDDD)

    private val paletteColor97 = v1_2.d(0xFF757575)

    private val paletteColor98 = v1_2.d(0xFFFFFFFF)

    private val paletteColor99 = v1_2.d(0xFFBDBDBD)

    private val paletteColor100 = v1_2.d(0xFF757575)

    private val paletteColor101 = v1_2.d(0xFFBDBDBD)

    private val paletteColor102 = v1_2.d(0xFF757575)

    private val paletteColor103 = v1_2.d(0xFFFF4648)

    private val paletteColor104 = v1_2.d(0xFF757575)

    private val paletteColor105 = v1_2.d(0xFFCF3C40)

    private val paletteColor106 = v1_2.d(0xFF222222)

    private val paletteColor107 = v1_2.d(0xFF222222)

    private val paletteColor108 = v1_2.d(0xFF222222)

    private val paletteColor109 = v1_2.d(0xFF757575)

    private val paletteColor110 = v1_2.d(0xFFA5A4B9)

    private val paletteColor111 = v1_2.d(0xFFD2D2DC)

    private val paletteColor112 = v1_2.d(0xFFFFFFFF)

    private val paletteColor113 = v1_2.d(0xFF757575)

    private val paletteColor114 = v1_2.d(0xFFFFFFFF)

    private val paletteColor115 = v1_2.d(0xFFFF4648)

    private val paletteColor116 = v1_2.d(0xFFFF6B6D)

    private val paletteColor117 = v1_2.d(0xFFD2D2DC)

    private val paletteColor118 = v1_2.d(0xFF757575)

    private val paletteColor119 = v1_2.d(0xFFA5A4B9)

    private val paletteColor120 = v1_2.d(0xFFFFFFFF)

    private val paletteColor121 = v1_2.d(0xFF757575)

    private val paletteColor122 = v1_2.d(0xFFE66680)

    private val paletteColor123 = v1_2.d(0xFF297EF3)

    private val paletteColor124 = v1_2.d(0xFFEBD1F7)

    private val paletteColor125 = v1_2.d(0xFF48AA94)

    private val paletteColor126 = v1_2.d(0xFFE26E04)

    private val paletteColor127 = v1_2.d(0xFFFFFFFF)

    private val paletteColor128 = v1_2.d(0xFFCCCCCC)

    private val paletteColor129 = v1_2.d(0xFF9E9E9E)

    private val paletteColor130 = v1_2.d(0xFFFFFFFF)



    /**
     * Each override hands back the value stored at initialization without calling v1_2.d again.
     * For example, a() returns what v1_2.d produced for 0xFFA5A4B9 in paletteColor44, and q(),
     * v(), E(), M() and S() read other fields passing that same literal.
     */
    override fun a() = paletteColor44



    /**
     * Nine overrides end up on fields passing 0xFF222222 (b, k, u, w, z, A, H, P and W), each
     * through its own field. To change all of them, edit fields 75, 09, 37, 28, 56, 106, 29, 108
     * and 24.
     */
    override fun b() = paletteColor75



    override fun c() = paletteColor16



    override fun d() = paletteColor103



    override fun e() = paletteColor98



    override fun f() = paletteColor59



    override fun g() = paletteColor95



    override fun h() = paletteColor117



    override fun i() = paletteColor77



    override fun j() = paletteColor128



    override fun k() = paletteColor09



    override fun l() = paletteColor39



    override fun m() = paletteColor25



    override fun n() = paletteColor91



    override fun o() = paletteColor112



    /**
     * p(), x(), C(), G(), L(), R() and V() all read fields passing 0xFF757575, spread over fields
     * 100, 113, 97, 109, 104, 118 and 47.
     */
    override fun p() = paletteColor100



    override fun q() = paletteColor84



    override fun r() = paletteColor101



    override fun s() = paletteColor93



    /**
     * e(), g(), o(), t() and b0() all read fields passing 0xFFFFFFFF, namely 98, 95, 112, 130 and
     * 127.
     */
    override fun t() = paletteColor130



    override fun u() = paletteColor37



    override fun v() = paletteColor119



    override fun w() = paletteColor28



    override fun x() = paletteColor113



    override fun y() = paletteColor96



    override fun z() = paletteColor56



    override fun A() = paletteColor106



    override fun B() = paletteColor49



    override fun C() = paletteColor97



    override fun D()= paletteColor02



    override fun E() = paletteColor08



    override fun F() = paletteColor76



    override fun G() = paletteColor109



    override fun H() = paletteColor29



    override fun I() = paletteColor45



    override fun J() = paletteColor80



    override fun K() = paletteColor90



    override fun L() = paletteColor104



    override fun M() = paletteColor79



    override fun N() = paletteColor38



    override fun O() = paletteColor122



    override fun P() = paletteColor108



    override fun Q() = paletteColor15



    override fun R() = paletteColor118



    override fun S()= paletteColor110



    override fun T() = paletteColor46



    override fun U() = paletteColor48



    override fun V() = paletteColor47



    override fun W() = paletteColor24



    override fun X()= paletteColor94



    override fun Y() = paletteColor53



    override fun Z() = paletteColor57



    /**
     * Override names continue past Z with a0 and b0. a0() reads paletteColor129, the only field
     * passing 0xFF9E9E9E.
     */
    override fun a0() = paletteColor129



    override fun b0() = paletteColor127



}
