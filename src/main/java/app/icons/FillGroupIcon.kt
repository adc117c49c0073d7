/*
 * Builds FillGroupIcon on first read and caches it in a private nullable field for all later
 * reads. One NonZero path holds six closed subpaths. On the left is an outlined figure made of a
 * body and a head, each paired with an inner cutout wound the opposite way. On the right is a
 * solid body and a crescent-shaped head. The cutouts sit 2.18182 inside their outlines, so the
 * left figure is drawn as bands of that width while the right one is filled.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val FillGroupIcon: ImageVector
    get() {
        if (_fillGroupIcon != null) {
            // The `!!` is required because a mutable top-level var cannot be smart-cast after the
            // null check.
            return _fillGroupIcon!!
        }
        _fillGroupIcon = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillGroup",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The left body outline is traced clockwise on screen. It goes up the left side
                // from y 20.4545, over a rounded top peaking at y 12.8182 at x 8.72727, and down
                // at x 17.4545.
                moveTo(0.0f, 20.4545f)
                verticalLineTo(17.4f)
                curveTo(0.0f, 16.7818f, 0.159091f, 16.2136f, 0.477273f, 15.6955f)
                curveTo(0.795455f, 15.1773f, 1.21818f, 14.7818f, 1.74545f, 14.5091f)
                curveTo(2.87273f, 13.9455f, 4.01818f, 13.5227f, 5.18182f, 13.2409f)
                curveTo(6.34545f, 12.9591f, 7.52727f, 12.8182f, 8.72727f, 12.8182f)
                curveTo(9.92727f, 12.8182f, 11.1091f, 12.9591f, 12.2727f, 13.2409f)
                curveTo(13.4364f, 13.5227f, 14.5818f, 13.9455f, 15.7091f, 14.5091f)
                curveTo(16.2364f, 14.7818f, 16.6591f, 15.1773f, 16.9773f, 15.6955f)
                curveTo(17.2955f, 16.2136f, 17.4545f, 16.7818f, 17.4545f, 17.4f)
                verticalLineTo(20.4545f)
                horizontalLineTo(0.0f)
                close()
                // The right body runs from x 19.6364 to 24. It has no matching cutout, so it is
                // filled solid.
                moveTo(19.6364f, 20.4545f)
                verticalLineTo(17.1818f)
                curveTo(19.6364f, 16.3818f, 19.4136f, 15.6136f, 18.9682f, 14.8773f)
                curveTo(18.5227f, 14.1409f, 17.8909f, 13.5091f, 17.0727f, 12.9818f)
                curveTo(18.0f, 13.0909f, 18.8727f, 13.2773f, 19.6909f, 13.5409f)
                curveTo(20.5091f, 13.8045f, 21.2727f, 14.1273f, 21.9818f, 14.5091f)
                curveTo(22.6364f, 14.8727f, 23.1364f, 15.2773f, 23.4818f, 15.7227f)
                curveTo(23.8273f, 16.1682f, 24.0f, 16.6545f, 24.0f, 17.1818f)
                verticalLineTo(20.4545f)
                horizontalLineTo(19.6364f)
                close()
                // The left head is a circle of radius 4.36364 centred at (8.72727, 7.36364),
                // spanning y 3.0 to 11.7273.
                moveTo(8.72727f, 11.7273f)
                curveTo(7.52727f, 11.7273f, 6.5f, 11.3f, 5.64545f, 10.4455f)
                curveTo(4.79091f, 9.59091f, 4.36364f, 8.56364f, 4.36364f, 7.36364f)
                curveTo(4.36364f, 6.16364f, 4.79091f, 5.13636f, 5.64545f, 4.28182f)
                curveTo(6.5f, 3.42727f, 7.52727f, 3.0f, 8.72727f, 3.0f)
                curveTo(9.92727f, 3.0f, 10.9545f, 3.42727f, 11.8091f, 4.28182f)
                curveTo(12.6636f, 5.13636f, 13.0909f, 6.16364f, 13.0909f, 7.36364f)
                curveTo(13.0909f, 8.56364f, 12.6636f, 9.59091f, 11.8091f, 10.4455f)
                curveTo(10.9545f, 11.3f, 9.92727f, 11.7273f, 8.72727f, 11.7273f)
                close()
                // The right head's outer arc follows a circle of radius 4.36364 centred at
                // (15.2727, 7.36364). Its left side bows inward through x 13.7455 instead of
                // closing the circle, leaving a crescent that stays clear of the left head's right
                // edge at 13.0909.
                moveTo(19.6364f, 7.36364f)
                curveTo(19.6364f, 8.56364f, 19.2091f, 9.59091f, 18.3545f, 10.4455f)
                curveTo(17.5f, 11.3f, 16.4727f, 11.7273f, 15.2727f, 11.7273f)
                curveTo(15.0727f, 11.7273f, 14.8182f, 11.7045f, 14.5091f, 11.6591f)
                curveTo(14.2f, 11.6136f, 13.9455f, 11.5636f, 13.7455f, 11.5091f)
                curveTo(14.2364f, 10.9273f, 14.6136f, 10.2818f, 14.8773f, 9.57273f)
                curveTo(15.1409f, 8.86364f, 15.2727f, 8.12727f, 15.2727f, 7.36364f)
                curveTo(15.2727f, 6.6f, 15.1409f, 5.86364f, 14.8773f, 5.15455f)
                curveTo(14.6136f, 4.44545f, 14.2364f, 3.8f, 13.7455f, 3.21818f)
                curveTo(14.0f, 3.12727f, 14.2545f, 3.06818f, 14.5091f, 3.04091f)
                curveTo(14.7636f, 3.01364f, 15.0182f, 3.0f, 15.2727f, 3.0f)
                curveTo(16.4727f, 3.0f, 17.5f, 3.42727f, 18.3545f, 4.28182f)
                curveTo(19.2091f, 5.13636f, 19.6364f, 6.16364f, 19.6364f, 7.36364f)
                close()
                // The body cutout is wound counter-clockwise, so NonZero cancels it. Its bottom at
                // y 18.2727, its sides at x 2.18182 and 15.2727 and its top at y 15.0 all sit
                // 2.18182 inside the body outline, leaving a band that thick.
                moveTo(2.18182f, 18.2727f)
                horizontalLineTo(15.2727f)
                verticalLineTo(17.4f)
                curveTo(15.2727f, 17.2f, 15.2227f, 17.0182f, 15.1227f, 16.8545f)
                curveTo(15.0227f, 16.6909f, 14.8909f, 16.5636f, 14.7273f, 16.4727f)
                curveTo(13.7455f, 15.9818f, 12.7545f, 15.6136f, 11.7545f, 15.3682f)
                curveTo(10.7545f, 15.1227f, 9.74545f, 15.0f, 8.72727f, 15.0f)
                curveTo(7.70909f, 15.0f, 6.7f, 15.1227f, 5.7f, 15.3682f)
                curveTo(4.7f, 15.6136f, 3.70909f, 15.9818f, 2.72727f, 16.4727f)
                curveTo(2.56364f, 16.5636f, 2.43182f, 16.6909f, 2.33182f, 16.8545f)
                curveTo(2.23182f, 17.0182f, 2.18182f, 17.2f, 2.18182f, 17.4f)
                verticalLineTo(18.2727f)
                close()
                // The head cutout has radius 2.18182 (x 6.54545 to 10.9091) around the same centre
                // as the left head. This turns the head into a ring 4.36364 − 2.18182 = 2.18182
                // wide.
                moveTo(8.72727f, 9.54545f)
                curveTo(9.32727f, 9.54545f, 9.84091f, 9.33182f, 10.2682f, 8.90455f)
                curveTo(10.6955f, 8.47727f, 10.9091f, 7.96364f, 10.9091f, 7.36364f)
                curveTo(10.9091f, 6.76364f, 10.6955f, 6.25f, 10.2682f, 5.82273f)
                curveTo(9.84091f, 5.39545f, 9.32727f, 5.18182f, 8.72727f, 5.18182f)
                curveTo(8.12727f, 5.18182f, 7.61364f, 5.39545f, 7.18636f, 5.82273f)
                curveTo(6.75909f, 6.25f, 6.54545f, 6.76364f, 6.54545f, 7.36364f)
                curveTo(6.54545f, 7.96364f, 6.75909f, 8.47727f, 7.18636f, 8.90455f)
                curveTo(7.61364f, 9.33182f, 8.12727f, 9.54545f, 8.72727f, 9.54545f)
                close()
            }
        }.build()
        // This is reached only after building; the new instance is returned, and from now on the
        // field short-circuits every later call.
        return _fillGroupIcon!!
    }

/**
 * Single shared cache for FillGroupIcon, set once by the getter.
 */
private var _fillGroupIcon: ImageVector? = null
