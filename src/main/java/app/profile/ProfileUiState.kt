package app.profile

import kotlinx.collections.immutable.ImmutableList
import nz.co.dorrifen.one.feature.profile.internal.ProfileItem
import profilebridge.VersionInfo

/**
 * The More screen: the customer (once fetched), the rows and the app's version.
 */
internal data class ProfileUiState(
    val account: ProfileAccount?,
    val items: ImmutableList<ProfileItem>,
    val versionInfo: VersionInfo,
) {
    /**
     * The customer number the header shows; null until the account is fetched.
     */
    val customerNumber: String? get() = account?.customerId
}

internal data class ProfileAccount(val customerId: String)
