/*
 * Names the menu screens that a FeatureModel entry can be placed on through menuScreen().
 */
package nz.co.dorrifen.one.features

enum class MenuScreen {
    MORE,
    PROFILE,
    FIND_AND_CONTACT_US
}
