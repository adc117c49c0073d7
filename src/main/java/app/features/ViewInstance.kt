/*
 * Sealed base for the navigation kinds a feature can open.
 */
package app.features

sealed class ViewInstance()
