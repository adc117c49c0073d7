package nz.co.dorrifen.one.appconfig.environment.model

import android.text.Editable

/** A labelled text field of the custom environment form and the handler its edits go to. */
data class FormField(
    val label: String,
    val value: String,
    val onTextChanged: (Editable) -> Unit
)
