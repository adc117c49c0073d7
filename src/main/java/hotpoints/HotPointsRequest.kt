package hotpoints

/**
 * A page's request to open HotPoints: the single sign-on endpoint and what it needs to know.
 */
data class HotPointsRequest(
    val hashedAccountNumber: String,
    val programeType: String,
    val ssoEndpoint: String
)
