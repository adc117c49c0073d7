package util

/** Another name for [utils.KeyboardUtils]. */
typealias KeyboardUtils = utils.KeyboardUtils
