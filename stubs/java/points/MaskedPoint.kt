// Stand-in for the behaviour SDK's screen point with float coordinates.
package points

data class MaskedPoint(val x: Float, val y: Float)
