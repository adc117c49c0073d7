/*
 * Builds a filled 24 by 24 icon the first time IconCurrencyExchange is read and returns the same
 * ImageVector on every later read. The getter checks the file-private cachedIcon, runs
 * ImageVector.Builder only when it is null, stores the result and then returns it. The single path
 * holds three closed subpaths. Two thick curved bands, each ending in a square tab, wrap the
 * lower-left and upper-right of the canvas, nearly point-symmetric about the centre. A separate
 * shape sits between them in the middle.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconCurrencyExchange: ImageVector
    get() {
        // Construction happens only while cachedIcon is null. Later reads skip the builder
        // entirely, and the !! at the end holds because the field is assigned just before it.
        if (cachedIcon != null) return cachedIcon!!
        // Viewport and default size are both 24, so one path unit is one dp at the default size.
        // Drawn at 48 dp, each unit becomes 2 dp, and the centre point (12, 12) lands 24 dp from
        // each edge.
        cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncCurrencyExchange",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                // The icon is fill only. Because stroke is null, the stroke width, cap, join and
                // miter values have no visible effect. The colour is a fully opaque ARGB value,
                // and fillAlpha 1 leaves it unchanged.
                path(
                    fill = SolidColor(Color(0xff222222)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // First subpath: a band about 2.5 units thick. Its outer edge curves from the
                    // bottom centre (11.99, 23.94) to the lower left, where a square tab spans x 0
                    // to 6.94 and y 14.91 to 21.85. Its inner edge then runs back through (11.99,
                    // 21.40) and up to (21.40, 12.12), and a step out to x 23.94 closes the band
                    // at its right end.
                    moveTo(11.9853f, 23.9411f)
                    curveTo(10.0365f, 23.9411f, 8.24437f, 23.517f, 6.60882f, 22.669f)
                    curveTo(4.97327f, 21.821f, 3.61384f, 20.6821f, 2.53053f, 19.2523f)
                    verticalLineTo(21.8531f)
                    horizontalLineTo(0.0f)
                    verticalLineTo(14.9107f)
                    horizontalLineTo(6.94244f)
                    verticalLineTo(17.4412f)
                    horizontalLineTo(4.35862f)
                    curveTo(5.1938f, 18.635f, 6.27956f, 19.5925f, 7.61591f, 20.3138f)
                    curveTo(8.95226f, 21.0351f, 10.4087f, 21.3958f, 11.9853f, 21.3958f)
                    curveTo(13.2607f, 21.3958f, 14.4633f, 21.1577f, 15.5932f, 20.6815f)
                    curveTo(16.723f, 20.2052f, 17.7148f, 19.5501f, 18.5685f, 18.7161f)
                    curveTo(19.4222f, 17.882f, 20.1019f, 16.9001f, 20.6076f, 15.7703f)
                    curveTo(21.1134f, 14.6404f, 21.3761f, 13.4231f, 21.3957f, 12.1181f)
                    horizontalLineTo(23.941f)
                    curveTo(23.9213f, 13.7703f, 23.5917f, 15.3145f, 22.952f, 16.7507f)
                    curveTo(22.3124f, 18.1869f, 21.4485f, 19.4393f, 20.3603f, 20.5079f)
                    curveTo(19.2721f, 21.5764f, 18.0074f, 22.4158f, 16.5662f, 23.0259f)
                    curveTo(15.1251f, 23.636f, 13.5981f, 23.9411f, 11.9853f, 23.9411f)
                    close()
                    // Second subpath: the middle shape, spanning about x 7.8 to 16.2. Short
                    // straight bars stick out at the top (x 10.99 to 13.06, up to y 4.69) and at
                    // the bottom (x 10.94 to 13.01, down to y 19.31). It stays well inside the
                    // bands, so the three subpaths never overlap and the default fill rule fills
                    // each one fully.
                    moveTo(10.9424f, 19.3078f)
                    verticalLineTo(18.0392f)
                    curveTo(10.1738f, 17.8675f, 9.51319f, 17.5102f, 8.96056f, 16.9674f)
                    curveTo(8.40794f, 16.4246f, 8.01967f, 15.7012f, 7.79576f, 14.7972f)
                    lineTo(9.72483f, 14.0301f)
                    curveTo(9.92379f, 14.7828f, 10.2353f, 15.3351f, 10.6593f, 15.6869f)
                    curveTo(11.0833f, 16.0386f, 11.5824f, 16.2145f, 12.1566f, 16.2145f)
                    curveTo(12.7504f, 16.2145f, 13.2272f, 16.0895f, 13.5869f, 15.8395f)
                    curveTo(13.9467f, 15.5895f, 14.1265f, 15.197f, 14.1265f, 14.6622f)
                    curveTo(14.1265f, 14.1969f, 13.9306f, 13.8176f, 13.5387f, 13.524f)
                    curveTo(13.1469f, 13.2305f, 12.4668f, 12.9132f, 11.4985f, 12.572f)
                    curveTo(10.344f, 12.1673f, 9.51036f, 11.6979f, 8.99744f, 11.1638f)
                    curveTo(8.48454f, 10.6297f, 8.22809f, 9.93408f, 8.22809f, 9.07696f)
                    curveTo(8.22809f, 8.36358f, 8.46374f, 7.70807f, 8.93504f, 7.11044f)
                    curveTo(9.40634f, 6.5128f, 10.0929f, 6.11224f, 10.9946f, 5.90875f)
                    verticalLineTo(4.69229f)
                    horizontalLineTo(13.0576f)
                    verticalLineTo(5.90875f)
                    curveTo(13.7036f, 5.98061f, 14.2759f, 6.24519f, 14.7745f, 6.70251f)
                    curveTo(15.273f, 7.1598f, 15.6278f, 7.73228f, 15.8389f, 8.41994f)
                    lineTo(13.962f, 9.18705f)
                    curveTo(13.8228f, 8.75735f, 13.5892f, 8.40765f, 13.2613f, 8.13796f)
                    curveTo(12.9333f, 7.86827f, 12.5008f, 7.73342f, 11.9637f, 7.73342f)
                    curveTo(11.4432f, 7.73342f, 11.0343f, 7.84671f, 10.737f, 8.07329f)
                    curveTo(10.4397f, 8.29985f, 10.2911f, 8.60982f, 10.2911f, 9.0032f)
                    curveTo(10.2911f, 9.42608f, 10.4813f, 9.76802f, 10.8618f, 10.029f)
                    curveTo(11.2424f, 10.29f, 11.9497f, 10.5945f, 12.9838f, 10.9425f)
                    curveTo(14.2661f, 11.3949f, 15.1209f, 11.9378f, 15.5484f, 12.5714f)
                    curveTo(15.9758f, 13.205f, 16.1895f, 13.9019f, 16.1895f, 14.6622f)
                    curveTo(16.1895f, 15.1963f, 16.1025f, 15.6621f, 15.9285f, 16.0596f)
                    curveTo(15.7545f, 16.4572f, 15.5215f, 16.7932f, 15.2295f, 17.0679f)
                    curveTo(14.9375f, 17.3425f, 14.6001f, 17.56f, 14.2173f, 17.7203f)
                    curveTo(13.8345f, 17.8807f, 13.4305f, 18.0044f, 13.0054f, 18.0914f)
                    verticalLineTo(19.3078f)
                    horizontalLineTo(10.9424f)
                    close()
                    // Third subpath: nearly the first band turned half a turn about (12, 12). Its
                    // lower-left tab at x 0 to 6.94 and y 14.91 to 21.85 reappears here at x 17.06
                    // to 24 and y 2.15 to 9.09, since 24 minus each coordinate gives the other.
                    // The band runs from the left side at y 11.88 over the top to that tab.
                    moveTo(0.0590364f, 11.8821f)
                    curveTo(0.0590364f, 10.2692f, 0.37147f, 8.74711f, 0.996337f, 7.31581f)
                    curveTo(1.6212f, 5.88451f, 2.47529f, 4.62967f, 3.5586f, 3.55129f)
                    curveTo(4.64191f, 2.4729f, 5.90904f, 1.62128f, 7.36f, 0.996409f)
                    curveTo(8.81098f, 0.371524f, 10.3576f, 0.059082f, 12.0f, 0.059082f)
                    curveTo(13.9487f, 0.059082f, 15.7458f, 0.488022f, 17.3912f, 1.3459f)
                    curveTo(19.0366f, 2.20377f, 20.3911f, 3.33775f, 21.4547f, 4.74786f)
                    verticalLineTo(2.14702f)
                    horizontalLineTo(24.0f)
                    verticalLineTo(9.08946f)
                    horizontalLineTo(17.0576f)
                    verticalLineTo(6.55893f)
                    horizontalLineTo(19.6414f)
                    curveTo(18.7767f, 5.33568f, 17.6664f, 4.37078f, 16.3103f, 3.66422f)
                    curveTo(14.9543f, 2.95764f, 13.5175f, 2.60436f, 12.0f, 2.60436f)
                    curveTo(10.7245f, 2.60436f, 9.52191f, 2.84247f, 8.39207f, 3.31869f)
                    curveTo(7.26224f, 3.7949f, 6.27047f, 4.45002f, 5.41676f, 5.28407f)
                    curveTo(4.56306f, 6.11811f, 3.88334f, 7.10004f, 3.3776f, 8.22986f)
                    curveTo(2.87189f, 9.35969f, 2.6092f, 10.5771f, 2.58954f, 11.8821f)
                    horizontalLineTo(0.0590103f)
                    horizontalLineTo(0.0590364f)
                    close()
                }
            }
            .build()
        return cachedIcon!!
    }

/**
 * Declared private at top level, so it is visible only in this file, and each icon file can keep
 * its own cache under the same name without a clash. It stays null until the getter first runs.
 */
private var cachedIcon: ImageVector? = null
