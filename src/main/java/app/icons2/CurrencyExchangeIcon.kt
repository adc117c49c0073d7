/*
 * Builds an icon from three groups handed to one e_2 builder and caches the result in a private
 * field. getIcon checks the field first. On a miss it creates the c_2 builder, fills it inside
 * apply, calls f(), and only then stores the result. A build that throws therefore leaves the
 * field null, and the next call tries again.
 */
package app.icons2

import o1.u4_2
import o1.v1_2
import s1.c_2
import s1.e_2
import s1.k_2
import u2.h_2

/**
 * Currency exchange icon, built on first use and then cached.
 */
object CurrencyExchangeIcon {

    /**
     * Stays null until a build completes. Nothing here ever clears it, so every call after the
     * first successful one returns the same instance.
     */
    private var cachedIcon: c_2? = null

    /**
     * Lets Java callers write CurrencyExchangeIcon.getIcon() directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun getIcon(): c_2 {
        // The return inside let is non-local: it leaves getIcon itself, so a cache hit skips the
        // whole build.
        cachedIcon?.let { return it }

        // Every number passed to the builder below lies between 0 and 24, and 24 is the value
        // given four times here. The name string is the only argument that differs between the
        // icon files.
        val icon = c_2.a_2(
            "TogetherGreaterLight.IconFuncCurrencyExchange",
            h_2(24f),
            h_2(24f),
            24f,
            24f,
        ).apply {
            // These four values are created afresh on each uncached call and are used only by the
            // d call at the end of this block.
            val fill = u4_2(v1_2.d(0xFF222222))
            val strokeLineCap = k_2.c()
            val strokeLineJoin = k_2.d()
            val fillType = k_2.b()
            // All three groups, each opened by h and closed by a(), go into this one builder. They
            // therefore reach the d call as a single argument rather than three.
            val pathBuilder = e_2().apply {
                // Lower arc with arrow
                h(11.9853f, 23.9411f)
                b(10.0365f, 23.9411f, 8.24437f, 23.517f, 6.60882f, 22.669f)
                b(4.97327f, 21.821f, 3.61384f, 20.6821f, 2.53053f, 19.2523f)
                i(21.8531f)
                e(0f)
                i(14.9107f)
                e(6.94244f)
                i(17.4412f)
                e(4.35862f)
                b(5.1938f, 18.635f, 6.27956f, 19.5925f, 7.61591f, 20.3138f)
                b(8.95226f, 21.0351f, 10.4087f, 21.3958f, 11.9853f, 21.3958f)
                b(13.2607f, 21.3958f, 14.4633f, 21.1577f, 15.5932f, 20.6815f)
                b(16.723f, 20.2052f, 17.7148f, 19.5501f, 18.5685f, 18.7161f)
                b(19.4222f, 17.882f, 20.1019f, 16.9001f, 20.6076f, 15.7703f)
                b(21.1134f, 14.6404f, 21.3761f, 13.4231f, 21.3957f, 12.1181f)
                e(23.941f)
                b(23.9213f, 13.7703f, 23.5917f, 15.3145f, 22.952f, 16.7507f)
                b(22.3124f, 18.1869f, 21.4485f, 19.4393f, 20.3603f, 20.5079f)
                b(19.2721f, 21.5764f, 18.0074f, 22.4158f, 16.5662f, 23.0259f)
                // Ends on 11.9853, 23.9411, the same pair that opened this group, just before a().
                b(15.1251f, 23.636f, 13.5981f, 23.9411f, 11.9853f, 23.9411f)
                a()

                // Dollar sign
                h(10.9424f, 19.3078f)
                i(18.0392f)
                b(10.1738f, 17.8675f, 9.51319f, 17.5102f, 8.96056f, 16.9674f)
                b(8.40794f, 16.4246f, 8.01967f, 15.7012f, 7.79576f, 14.7972f)
                f(9.72483f, 14.0301f)
                b(9.92379f, 14.7828f, 10.2353f, 15.3351f, 10.6593f, 15.6869f)
                b(11.0833f, 16.0386f, 11.5824f, 16.2145f, 12.1566f, 16.2145f)
                b(12.7504f, 16.2145f, 13.2272f, 16.0895f, 13.5869f, 15.8395f)
                b(13.9467f, 15.5895f, 14.1265f, 15.197f, 14.1265f, 14.6622f)
                b(14.1265f, 14.1969f, 13.9306f, 13.8176f, 13.5387f, 13.524f)
                b(13.1469f, 13.2305f, 12.4668f, 12.9132f, 11.4985f, 12.572f)
                b(10.344f, 12.1673f, 9.51036f, 11.6979f, 8.99744f, 11.1638f)
                b(8.48454f, 10.6297f, 8.22809f, 9.93408f, 8.22809f, 9.07696f)
                b(8.22809f, 8.36358f, 8.46374f, 7.70807f, 8.93504f, 7.11044f)
                b(9.40634f, 6.5128f, 10.0929f, 6.11224f, 10.9946f, 5.90875f)
                i(4.69229f)
                e(13.0576f)
                i(5.90875f)
                b(13.7036f, 5.98061f, 14.2759f, 6.24519f, 14.7745f, 6.70251f)
                b(15.273f, 7.1598f, 15.6278f, 7.73228f, 15.8389f, 8.41994f)
                f(13.962f, 9.18705f)
                b(13.8228f, 8.75735f, 13.5892f, 8.40765f, 13.2613f, 8.13796f)
                b(12.9333f, 7.86827f, 12.5008f, 7.73342f, 11.9637f, 7.73342f)
                b(11.4432f, 7.73342f, 11.0343f, 7.84671f, 10.737f, 8.07329f)
                b(10.4397f, 8.29985f, 10.2911f, 8.60982f, 10.2911f, 9.0032f)
                b(10.2911f, 9.42608f, 10.4813f, 9.76802f, 10.8618f, 10.029f)
                b(11.2424f, 10.29f, 11.9497f, 10.5945f, 12.9838f, 10.9425f)
                b(14.2661f, 11.3949f, 15.1209f, 11.9378f, 15.5484f, 12.5714f)
                b(15.9758f, 13.205f, 16.1895f, 13.9019f, 16.1895f, 14.6622f)
                b(16.1895f, 15.1963f, 16.1025f, 15.6621f, 15.9285f, 16.0596f)
                b(15.7545f, 16.4572f, 15.5215f, 16.7932f, 15.2295f, 17.0679f)
                b(14.9375f, 17.3425f, 14.6001f, 17.56f, 14.2173f, 17.7203f)
                b(13.8345f, 17.8807f, 13.4305f, 18.0044f, 13.0054f, 18.0914f)
                // The group opened with 10.9424, 19.3078 and closes with i(19.3078) then
                // e(10.9424), returning to those two values before a().
                i(19.3078f)
                e(10.9424f)
                a()

                // Upper arc with arrow
                h(0.0590364f, 11.8821f)
                b(0.0590364f, 10.2692f, 0.37147f, 8.74711f, 0.996337f, 7.31581f)
                b(1.6212f, 5.88451f, 2.47529f, 4.62967f, 3.5586f, 3.55129f)
                b(4.64191f, 2.4729f, 5.90904f, 1.62128f, 7.36f, 0.996409f)
                b(8.81098f, 0.371524f, 10.3576f, 0.059082f, 12.0f, 0.059082f)
                b(13.9487f, 0.059082f, 15.7458f, 0.488022f, 17.3912f, 1.3459f)
                b(19.0366f, 2.20377f, 20.3911f, 3.33775f, 21.4547f, 4.74786f)
                i(2.14702f)
                e(24f)
                i(9.08946f)
                e(17.0576f)
                i(6.55893f)
                e(19.6414f)
                b(18.7767f, 5.33568f, 17.6664f, 4.37078f, 16.3103f, 3.66422f)
                b(14.9543f, 2.95764f, 13.5175f, 2.60436f, 12.0f, 2.60436f)
                b(10.7245f, 2.60436f, 9.52191f, 2.84247f, 8.39207f, 3.31869f)
                b(7.26224f, 3.7949f, 6.27047f, 4.45002f, 5.41676f, 5.28407f)
                b(4.56306f, 6.11811f, 3.88334f, 7.10004f, 3.3776f, 8.22986f)
                b(2.87189f, 9.35969f, 2.6092f, 10.5771f, 2.58954f, 11.8821f)
                // The group opened at 0.0590364, and e(0.0590364f) repeats that value just before
                // a(). It follows e(0.0590103f) one step earlier.
                e(0.0590103f)
                e(0.0590364f)
                a()
            }
            // Takes the same literal arguments as the other icon files, so only the builder's
            // contents change from icon to icon.
            d(pathBuilder.d(), fillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.f()

        // Stored only after f() has returned, so the field never holds a partly built icon.
        cachedIcon = icon
        return icon
    }
}
