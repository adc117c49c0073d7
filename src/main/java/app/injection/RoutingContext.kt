package app.injection

import nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment

/** The menu ContainerFragment's ToggleMenuEvent routes to: the More menu under the name that line gives it. */
class RoutingContext : MoreMenuFragment()
