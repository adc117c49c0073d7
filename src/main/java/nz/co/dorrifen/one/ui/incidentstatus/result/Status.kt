package nz.co.dorrifen.one.ui.incidentstatus.result

/**
 * The service status codes that call for an outage dialog, as the status page names them.
 */
enum class Status(val code: String) {
    MAJOR("major_outage"),
    UNDER_MAINTENANCE("under_maintenance")
}
