/*
 * Badge is either a dot counting one or an explicit numbered count.
 */
package nz.co.dorrifen.one.feature.profile.internal

internal sealed class Badge {

    abstract val count: Int

    object DotBadge : Badge() {

        override val count: Int
            get() = 1
    }

    data class Numbered(override val count: Int) : Badge()
}
