package profilebridge

/**
 * The app's version name and build number, as the More screen's footer shows them.
 */
data class VersionInfo(val version: String, val build: String)
