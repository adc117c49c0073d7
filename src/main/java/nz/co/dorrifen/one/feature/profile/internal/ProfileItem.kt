/*
 * Profile list rows: section headers carrying only a title, and navigation rows pairing a title,
 * destination, two icons and an optional badge.
 */
package nz.co.dorrifen.one.feature.profile.internal

import nz.co.dorrifen.one.feature.profile.ProfileDestination

internal sealed class ProfileItem {

    data class Header(val title: String) : ProfileItem()

    data class Navigation(
        val title: String,
        val destination: ProfileDestination,
        val icon: ProfileContract.Icon,
        val actionIcon: ProfileContract.Icon,
        val badge: Badge?,
    ) : ProfileItem()
}
