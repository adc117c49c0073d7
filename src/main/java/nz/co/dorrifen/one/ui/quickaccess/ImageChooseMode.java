/*
 * The three states a quick-access screen's header image can be in.
 */
package nz.co.dorrifen.one.ui.quickaccess;

public enum ImageChooseMode {
    IDLE,
    CHOOSING,
    CROPPING
}
