package nz.co.dorrifen.one.appconfig.environment.model

/** The custom environment form; its fields are editable only when isCustom. */
data class EnvironmentFormState(
    val isCustom: Boolean,
    val microserviceHost: FormField,
    val microserviceClientId: FormField,
    val microserviceClientSecret: FormField,
    val assetsHost: FormField,
    val worklightHost: FormField
)
