package app.databinding.common

object ErrorMessages {
    /**
     * A string resource, with its format arguments, for the view to resolve; [onUpdate] receives
     * the text.
     */
    class ErrorMessage(
        val errorMessageStringId: Int,
        val args: Array<String>? = null,
        val onUpdate: (String) -> Unit,
    )
}
