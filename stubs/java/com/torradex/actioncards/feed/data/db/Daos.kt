// Stand-in for the action-card SDK's Room DAO declarations of the theme, font and user-metrics tables.
package com.torradex.actioncards.feed.data.db

abstract class ThemeDao {
    abstract suspend fun insertTheme(theme: ThemeEntity)
    abstract suspend fun getTheme(streamContainerId: String): ThemeEntity?
    abstract suspend fun deleteThemes()
}

abstract class FontFamilyDao {
    abstract suspend fun insertFontFamily(fontFamily: FontFamilyEntity)
    abstract suspend fun getFontFamiliesBySourcesBlocking(sources: List<String>): List<FontFamilyEntity>
}

interface UserMetricsDao {
    suspend fun insert(entity: UserMetricsEntity)
    suspend fun get(userId: String): UserMetricsEntity?
}
