package nz.co.dorrifen.one.util

import androidx.databinding.Observable

/**
 * Calls [onChange] whenever one of the watched fields changes, until [clear].
 */
class FieldsWatcher(private val onChange: () -> Unit) {

    private val callbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    fun watch(field: Observable): FieldsWatcher {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChange()
        }
        field.addOnPropertyChangedCallback(callback)
        callbacks += field to callback
        return this
    }

    /** The transfer screen's name for [watch]. */
    fun add(field: Observable): FieldsWatcher = watch(field)

    fun clear() {
        callbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        callbacks.clear()
    }
}
