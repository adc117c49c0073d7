/*
 * Makes a new FieldsWatcher that calls onChange, once per create call.
 */
package app.databinding.common

import nz.co.dorrifen.one.util.FieldsWatcher

class FieldsWatcherFactory {
    fun create(onChange: () -> Unit) = FieldsWatcher(onChange)
}
