/*
 * Builds and caches an icon from four groups, each opened by h and closed by a(), all in one e_2
 * builder. After the first successful getIcon call, every call returns the stored instance. A
 * build that throws stores nothing, so the next call starts over.
 */
package app.icons2

import o1.u4_2
import o1.v1_2
import s1.c_2
import s1.e_2
import s1.k_2
import u2.h_2

/**
 * Sort 1-9 icon, built on first use and then cached.
 */
object Sort19Icon {
    
    /**
     * Null until the first successful build and never reset afterwards.
     */
    private var cachedIcon: c_2? = null
    
    @JvmStatic
    fun getIcon(): c_2 {
        cachedIcon?.let { return it }

        val icon = c_2.a_2(
            "TogetherGreaterLight.IconFuncSort19",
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
                // Down arrow
                h(6f, 22f)
                f(12f, 14f)
                e(8f)
                i(2f)
                e(4f)
                i(14f)
                e(0f)
                // Closes on 6, 22, the opening pair. The single values 8 and 4 lie 2 either side
                // of 6, and 12 and 0 lie 6 either side, so the shape is mirrored around 6.
                f(6f, 22f)
                a()
                // "9"
                h(19.936f, 15.677f)
                b(20.865f, 14.679f, 22.96f, 14.671f, 23.673f, 16.368f)
                b(23.885f, 16.871f, 23.992f, 17.585f, 24f, 18.312f)
                b(24.008f, 19.086f, 23.902f, 19.875f, 23.687f, 20.441f)
                b(23.289f, 21.481f, 22.562f, 22f, 21.501f, 22f)
                b(20.496f, 22f, 19.563f, 21.395f, 19.445f, 20.242f)
                e(20.765f)
                b(20.827f, 20.634f, 21.104f, 20.912f, 21.56f, 20.912f)
                b(22.464f, 20.912f, 22.62f, 19.91f, 22.664f, 19.019f)
                b(22.034f, 19.809f, 20.749f, 19.762f, 19.934f, 19.035f)
                b(19.065f, 18.261f, 19.127f, 16.547f, 19.936f, 15.677f)
                a()
                // "9" inner
                h(22.166f, 18.354f)
                b(22.765f, 17.971f, 22.713f, 16.902f, 22.35f, 16.447f)
                b(22.014f, 16.027f, 21.387f, 16.026f, 21.036f, 16.303f)
                b(20.524f, 16.702f, 20.57f, 17.808f, 20.899f, 18.212f)
                b(21.168f, 18.543f, 21.765f, 18.616f, 22.166f, 18.354f)
                a()
                // "1" bar
                h(18f, 5.475f)
                i(3.977f)
                b(18.565f, 3.952f, 21.163f, 4.023f, 21.163f, 2f)
                e(23f)
                i(13f)
                e(20.745f)
                i(5.475f)
                // Ends with i(5.475f) and e(18f), returning to the opening pair 18, 5.475 before
                // a().
                e(18f)
                a()
            }
            // Takes the same fixed arguments as the other icons; only the builder differs.
            d(pathBuilder.d(), fillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.f()

        cachedIcon = icon
        return icon
    }
}
