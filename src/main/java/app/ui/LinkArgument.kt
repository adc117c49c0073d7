package app.ui

/**
 * A part of a text that acts as a link: its words and what a tap on them does.
 */
class LinkArgument(val text: String, val onClick: () -> Unit)
