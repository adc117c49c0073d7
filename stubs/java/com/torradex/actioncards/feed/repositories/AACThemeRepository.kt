// Stand-in for the action-card SDK's theme repository of one stream container: fetches the container's theme and keeps it in the theme table.
package com.torradex.actioncards.feed.repositories

import api.ApiService
import app.data.repository.ThemeRepository
import app.events.ActionResult
import app.events.Command
import app.events.Destination
import app.events.Verdict
import com.torradex.actioncards.feed.data.db.ThemeDao
import com.torradex.actioncards.feed.data.db.ThemeEntity
import com.torradex.actioncards.sdk.AACSDKConfig
import com.torradex.actioncards.sdk.AACStreamContainer
import global.AACSdkHolder

class AACThemeRepository(
    private val container: AACStreamContainer,
    private val api: ApiService,
    private val themeDao: ThemeDao,
) : ThemeRepository {
    override suspend fun loadThemeConfig(): Command {
        val siteId = AACSDKConfig.environmentId
        val result = api.theme(siteId, container.containerId, AACSdkHolder.getInstance().token(), siteId)
        ((result as? ActionResult.Payload<*>)?.value as? ThemeEntity)?.let { themeDao.insertTheme(it) }
        return Command(result, Verdict.Approved, Destination.ByInstance(container.instanceId))
    }

    override suspend fun loadTheme(): ThemeEntity? = themeDao.getTheme(container.containerId)
}
