/*
 * Routes the More menu destination to ProfileFragment as a class destination, overriding only
 * getViewType.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import nz.co.dorrifen.one.feature.profile.ProfileFragment

class MoreMenuFeature : AbstractFeature() {

    override fun getViewType() = ClassDestination(ProfileFragment::class.java) as ViewType
}
