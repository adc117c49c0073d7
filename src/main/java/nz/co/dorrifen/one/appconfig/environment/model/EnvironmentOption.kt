package nz.co.dorrifen.one.appconfig.environment.model

/** One choice in the environment list; onSelect makes it the selected one. */
data class EnvironmentOption(
    val label: String,
    val isSelected: Boolean,
    val onSelect: () -> Unit
)
