// Stand-in for the behaviour SDK's screen point with whole coordinates.
package touchevents

data class IntPoint(val x: Int, val y: Int)
