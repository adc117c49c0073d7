package nz.co.dorrifen.one.core.analytics.variable

/** The values of the app-wide analytics variables that GlobalAnalyticsState reports with every hit. */
enum class LoginType { NOT_LOGGED_IN, FULL_CREDENTIALS, PIN, FINGERPRINT }

enum class LoggedInStatus { LOGGED_IN, LOGGED_IN_GUEST }

enum class OnlineBankingFeatures { BALANCES, TRANSFER, IMAGE_DEFAULT, IMAGE_NONDEFAULT, FINGERPRINT, PIN }

enum class DeviceCapability { FINGERPRINT }

enum class ServiceStatus { MAJOR_OUTAGE, UNDER_MAINTENANCE }
