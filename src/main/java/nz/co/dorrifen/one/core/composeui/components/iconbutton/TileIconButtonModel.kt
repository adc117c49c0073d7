/*
 * Three toggle states; NONE hides the tile's status text.
 */
package nz.co.dorrifen.one.core.composeui.components.iconbutton

class TileIconButtonModel {
    enum class ToggleStatus {
        ON,
        OFF,
        NONE
    }
}
