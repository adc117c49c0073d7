/*
 * Builds an icon from four groups in one e_2 builder, then caches it. The first getIcon call
 * creates the c_2 builder, adds the groups through a single d call, finishes with f(), and stores
 * the result. Later calls skip all of that and return the stored instance. If the build throws,
 * nothing is stored and the next call tries again.
 */
package app.icons2

import o1.u4_2
import o1.v1_2
import s1.c_2
import s1.e_2
import s1.k_2
import u2.h_2

/**
 * Globe icon, built on first use and then cached.
 */
object GlobeIcon {

    /**
     * Private and written only after a finished build, so nothing outside this object can replace
     * the cached icon.
     */
    private var cachedIcon: c_2? = null

    @JvmStatic
    fun getIcon(): c_2 {
        // A non-local return from the inline let: a hit exits getIcon before any builder is
        // created.
        cachedIcon?.let { return it }

        // The numbers used below run from 0 to 24, the value passed four times here.
        val icon = c_2.a_2(
            "TogetherGreaterLight.IconFuncGlobe",
            h_2(24f),
            h_2(24f),
            24f,
            24f
        ).apply {
            val fill = u4_2(v1_2.d(0xFF222222))
            val strokeLineCap = k_2.c()
            val strokeLineJoin = k_2.d()
            val fillType = k_2.b()
            // Holds four groups, each opened by h and closed by a(). They share one builder and so
            // reach the single d call together.
            val pathBuilder = e_2().apply {
                // Land shapes
                h(12f, 21.63f)
                b(11.34f, 21.63f, 10.775f, 21.39f, 10.305f, 20.91f)
                b(9.835f, 20.43f, 9.6f, 19.86f, 9.6f, 19.2f)
                b(9.6f, 18.54f, 9.835f, 17.975f, 10.305f, 17.505f)
                b(10.775f, 17.035f, 11.34f, 16.8f, 12f, 16.8f)
                f(12.72f, 16.11f)
                b(12.88f, 15.95f, 13.065f, 15.825f, 13.275f, 15.735f)
                b(13.485f, 15.645f, 13.7f, 15.6f, 13.92f, 15.6f)
                b(14.38f, 15.6f, 14.775f, 15.77f, 15.105f, 16.11f)
                b(15.435f, 16.45f, 15.6f, 16.85f, 15.6f, 17.31f)
                i(17.82f)
                b(15.6f, 18.22f, 15.73f, 18.55f, 15.99f, 18.81f)
                b(16.25f, 19.07f, 16.58f, 19.2f, 16.98f, 19.2f)
                b(17.28f, 19.2f, 17.55f, 19.11f, 17.79f, 18.93f)
                b(18.03f, 18.75f, 18.2f, 18.52f, 18.3f, 18.24f)
                f(18.66f, 17.25f)
                b(18.84f, 16.77f, 19.13f, 16.375f, 19.53f, 16.065f)
                b(19.93f, 15.755f, 20.39f, 15.6f, 20.91f, 15.6f)
                b(21.13f, 15.04f, 21.305f, 14.46f, 21.435f, 13.86f)
                b(21.565f, 13.26f, 21.63f, 12.64f, 21.63f, 12f)
                b(21.63f, 10.22f, 21.185f, 8.595f, 20.295f, 7.125f)
                b(19.405f, 5.655f, 18.24f, 4.5f, 16.8f, 3.66f)
                i(4.8f)
                b(16.8f, 5.46f, 16.565f, 6.025f, 16.095f, 6.495f)
                b(15.625f, 6.965f, 15.06f, 7.2f, 14.4f, 7.2f)
                e(13.2f)
                i(9.6f)
                b(13.2f, 9.94f, 13.085f, 10.225f, 12.855f, 10.455f)
                b(12.625f, 10.685f, 12.34f, 10.8f, 12f, 10.8f)
                e(10.8f)
                i(12.84f)
                b(10.8f, 13.28f, 10.65f, 13.65f, 10.35f, 13.95f)
                b(10.05f, 14.25f, 9.68f, 14.4f, 9.24f, 14.4f)
                b(8.96f, 14.4f, 8.705f, 14.34f, 8.475f, 14.22f)
                b(8.245f, 14.1f, 8.06f, 13.93f, 7.92f, 13.71f)
                f(6f, 10.8f)
                e(4.8f)
                i(12f)
                b(4.8f, 12.62f, 4.59f, 13.15f, 4.17f, 13.59f)
                b(3.75f, 14.03f, 3.25f, 14.29f, 2.67f, 14.37f)
                b(3.19f, 16.45f, 4.315f, 18.18f, 6.045f, 19.56f)
                // Closes on 12, 21.63, the pair the group opened with at h(12f, 21.63f).
                b(7.775f, 20.94f, 9.76f, 21.63f, 12f, 21.63f)
                a()

                // Small rounded bar
                h(14.4f, 14.4f)
                b(14.06f, 14.4f, 13.775f, 14.285f, 13.545f, 14.055f)
                b(13.315f, 13.825f, 13.2f, 13.54f, 13.2f, 13.2f)
                b(13.2f, 12.86f, 13.315f, 12.575f, 13.545f, 12.345f)
                b(13.775f, 12.115f, 14.06f, 12f, 14.4f, 12f)
                e(15.6f)
                b(15.94f, 12f, 16.225f, 12.115f, 16.455f, 12.345f)
                b(16.685f, 12.575f, 16.8f, 12.86f, 16.8f, 13.2f)
                b(16.8f, 13.54f, 16.685f, 13.825f, 16.455f, 14.055f)
                b(16.225f, 14.285f, 15.94f, 14.4f, 15.6f, 14.4f)
                e(14.4f)
                a()

                // Small slanted mark
                h(17.19f, 10.8f)
                b(16.79f, 10.8f, 16.475f, 10.645f, 16.245f, 10.335f)
                b(16.015f, 10.025f, 15.96f, 9.68f, 16.08f, 9.3f)
                f(16.53f, 7.98f)
                b(16.61f, 7.74f, 16.75f, 7.55f, 16.95f, 7.41f)
                b(17.15f, 7.27f, 17.37f, 7.2f, 17.61f, 7.2f)
                b(18.01f, 7.2f, 18.325f, 7.355f, 18.555f, 7.665f)
                b(18.785f, 7.975f, 18.84f, 8.32f, 18.72f, 8.7f)
                f(18.27f, 10.02f)
                b(18.19f, 10.26f, 18.05f, 10.45f, 17.85f, 10.59f)
                b(17.65f, 10.73f, 17.43f, 10.8f, 17.19f, 10.8f)
                a()

                // Outer circle
                h(12f, 24f)
                b(10.34f, 24f, 8.78f, 23.685f, 7.32f, 23.055f)
                b(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
                b(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
                b(0.315f, 15.22f, 0f, 13.66f, 0f, 12f)
                b(0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
                b(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
                b(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
                b(8.78f, 0.315f, 10.34f, 0f, 12f, 0f)
                b(13.66f, 0f, 15.22f, 0.315f, 16.68f, 0.945f)
                b(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
                b(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
                b(23.685f, 8.78f, 24f, 10.34f, 24f, 12f)
                b(24f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
                b(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
                b(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                b(15.22f, 23.685f, 13.66f, 24f, 12f, 24f)
                a()
            }
            // Takes the same fixed arguments as the other icons, so the builder passed first is
            // what makes this icon differ.
            d(pathBuilder.d(), fillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.f()

        // Cached only once f() has returned a finished icon.
        cachedIcon = icon
        return icon
    }
}
