/*
 * Builds one icon the first time getIcon runs, from a single group of e_2 calls whose numbers all
 * lie between 0 and 24. Every later call returns that same cached instance.
 */
package app.icons2

import o1.u4_2
import o1.v1_2
import s1.c_2
import s1.e_2
import s1.k_2
import u2.h_2

/**
 * Up arrow icon, built on first use and then cached.
 */
object ArrowUpIcon {
    
    private var cachedIcon: c_2? = null
    
    @JvmStatic
    fun getIcon(): c_2 {
        cachedIcon?.let { return it }

        val icon = c_2.a_2(
            "TogetherGreaterLight.IconFuncArrowUp",
            h_2(24f),
            h_2(24f),
            24f,
            24f
        ).apply {
            val fill = u4_2(v1_2.d(0xFF222222))
            val strokeLineCap = k_2.c()
            val strokeLineJoin = k_2.d()
            val fillType = k_2.b()
            val pathBuilder = e_2().apply {
                h(12f, 0f)
                f(20f, 9f)
                e(14f)
                i(24f)
                e(10f)
                i(9f)
                e(4f)
                // Repeats the opening pair 12, 0. The single values 14 and 10 lie 2 either side of
                // 12, and 20 and 4 lie 8 either side, so the outline is mirrored around 12.
                f(12f, 0f)
                a()
            }
            d(pathBuilder.d(), fillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.f()

        cachedIcon = icon
        return icon
    }
}
