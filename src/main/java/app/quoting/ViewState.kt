/*
 * Pairs an optional token with a URL; as a data class, it compares instances by both fields.
 */
package app.quoting

data class ViewState(
    val token: String?,
    val url: String
)
