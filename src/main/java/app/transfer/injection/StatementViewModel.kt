/*
 * Backs a form for the particulars, code and reference on both sides of a transfer, and builds a
 * StatementDetails on save. Callers fill the fields with setTransferDetails or setExistingDetails,
 * then call start so that later edits set the change flag. save copies the form into
 * statementDetails, resets the flag and fires a one-time event to hide the keyboard.
 */
package app.transfer.injection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent
import nz.co.dorrifen.one.model.StatementDetails
import nz.co.dorrifen.one.util.FieldsWatcher
import viewmodel.BaseViewModel

/**
 * The statement details screen: the particulars, code and reference shown on the from and to
 * statements. [statementDetails] holds what was last saved.
 */
class StatementViewModel : BaseViewModel() {

    /**
     * Observable values the layout can bind to; the names are shown as given, and the six
     * statement fields are editable.
     */
    val fromName = ObservableField<String>()
    val toName = ObservableField<String>()
    /**
     * When true, save leaves out the to-side particulars and code.
     */
    val toAreaHidden = ObservableBoolean(false)
    val fromParticular = ObservableField<String>()
    val fromCode = ObservableField<String>()
    val fromReference = ObservableField<String>()
    val toParticular = ObservableField<String>()
    val toCode = ObservableField<String>()
    val toReference = ObservableField<String>()

    /**
     * Null until save first runs. Typing alone never changes it.
     */
    var statementDetails: StatementDetails? = null

    /**
     * Set true by any change to a watched field, and set false again by start and by save.
     */
    private val changes = MutableLiveData(false)
    private val hideKeyboard = SingleLiveEvent<Unit>()
    /**
     * Each change reported by the watcher marks the form as changed.
     */
    private val fieldsWatcher = FieldsWatcher { changes.value = true }

    fun setTransferDetails(fromName: String, toName: String, details: StatementDetails?, hideToArea: Boolean) {
        this.fromName.set(fromName)
        this.toName.set(toName)
        toAreaHidden.set(hideToArea)
        setExistingDetails(details)
    }

    /**
     * Null details clear all six fields.
     */
    fun setExistingDetails(details: StatementDetails?) {
        fromParticular.set(details?.fromParticular)
        fromCode.set(details?.fromCode)
        fromReference.set(details?.fromReference)
        toParticular.set(details?.toParticular)
        toCode.set(details?.toCode)
        toReference.set(details?.toReference)
    }

    /** From here on an edit counts as a change. */
    fun start() {
        fieldsWatcher.clear()
        fieldsWatcher.watch(fromParticular).watch(fromCode).watch(fromReference)
            .watch(toParticular).watch(toCode).watch(toReference)
        // Reset after the watches are in place, so the flag is false until the user edits.
        changes.value = false
    }

    fun save() {
        statementDetails = StatementDetails().apply {
            // ifBlank turns blank or whitespace-only input into null, so "  " is saved as no
            // value; null stays null.
            fromParticular = this@StatementViewModel.fromParticular.get()?.ifBlank { null }
            fromCode = this@StatementViewModel.fromCode.get()?.ifBlank { null }
            fromReference = this@StatementViewModel.fromReference.get()?.ifBlank { null }
            // With the to area hidden, toParticular and toCode are never assigned and keep
            // whatever a new StatementDetails starts with.
            if (!toAreaHidden.get()) {
                toParticular = this@StatementViewModel.toParticular.get()?.ifBlank { null }
                toCode = this@StatementViewModel.toCode.get()?.ifBlank { null }
            }
            // Saved even when the to area is hidden, unlike the to particulars and code.
            toReference = this@StatementViewModel.toReference.get()?.ifBlank { null }
        }
        changes.value = false
        // A single event, so the keyboard is hidden once per save rather than again when an
        // observer re-subscribes.
        SingleEventHelper.trigger(hideKeyboard)
    }

    /**
     * Hands out the mutable LiveData itself, so callers can also set the flag.
     */
    fun hasChanges(): MutableLiveData<Boolean> = changes

    fun hideKeyboardEvent(): LiveData<Unit> = hideKeyboard

    /**
     * Stops watching the fields when the view model is discarded.
     */
    override fun onCleared() {
        fieldsWatcher.clear()
    }
}
