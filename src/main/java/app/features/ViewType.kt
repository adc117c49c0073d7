/*
 * Sealed base for the kinds of view a feature can describe.
 */
package app.features

sealed class ViewType()
