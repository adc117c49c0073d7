/*
 * Stores font families in the local database through FontFamilyDao and reads them back by source.
 */
package com.torradex.actioncards.feed.repositories

import com.torradex.actioncards.feed.data.db.FontFamilyDao
import com.torradex.actioncards.feed.data.db.FontFamilyEntity
import com.torradex.actioncards.feed.data.model.FontFamily

class FontFamilyRepository(private val fontFamilyDao: FontFamilyDao) {
    suspend fun addFont(sourceId:String, fontFamily: FontFamily){
        // The sourceId is stored in the entity's filePath field, not in src, which keeps
        // fontFamily.src.
        fontFamilyDao.insertFontFamily(FontFamilyEntity(name = fontFamily.fontFamily, weight = fontFamily.weight, style = fontFamily.style, src = fontFamily.src, filePath = sourceId))
    }

    suspend fun getFontsBySourcesBlocking(sources:List<String>): List<FontFamilyEntity> {
        return fontFamilyDao.getFontFamiliesBySourcesBlocking(sources)
    }
}
