package h7

/** Another name for [utils.KeyboardUtils]. */
typealias KeyboardUtils = utils.KeyboardUtils
