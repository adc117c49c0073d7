package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import analytics.AnalyticsTag

/**
 * A feature listed as a row of a menu (More, Profile, Find and contact us). Features describe their
 * row in one of several forms (category and position, sort order, section order), so every member
 * but the name and icon has a default.
 */
interface FeatureModel {
    fun getName(): String?
    fun getIcon(): Int?

    /**
     * The menu this row is listed under; features that answer menuScreen() are listed there.
     */
    fun getMenuScreen(): MenuScreen? = menuScreen()
    fun menuScreen(): MenuScreen? = null

    fun getCategory(): Int = 0
    fun getPosition(): Int = position()
    fun position(): Int = 0
    fun sortOrder(): Int = 0
    val sectionOrder: Int get() = 0

    fun isVisible(): Boolean = true
    fun isPinned(): Boolean = false
    fun isHighlighted(): Boolean = false
    val isNew: Boolean get() = false
    fun hasBadge(): Boolean = isNew
    fun isIndicatorVisible(): Boolean = hasBadge()

    fun getTrackingEvent(): AnalyticsEvent? = analyticsEvent()
    fun analyticsEvent(): AnalyticsEvent? = null
    val analyticsTagValue: AnalyticsTag.Menu? get() = null
}
