// Stand-in for Room's generated DAOs of the action-card SDK's theme and font_family tables.
package com.torradex.actioncards.feed.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

class ThemeDao_Impl(private val db: RoomDatabase) : ThemeDao() {
    private val converters = Converters()

    override suspend fun insertTheme(theme: ThemeEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO `theme` (`stream_container_id`,`theme`,`etag`) VALUES (?,?,?)",
                arrayOf(theme.streamContainerId, converters.themePayloadToString(theme.theme), theme.eTag),
            )
        })
    }

    override suspend fun getTheme(streamContainerId: String): ThemeEntity? = CoroutinesRoom.execute(db, false, Callable {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM theme WHERE stream_container_id = ?", 1)
        query.bindString(1, streamContainerId)
        query(db, query, false, null).use { cursor ->
            if (!cursor.moveToFirst()) null else ThemeEntity(
                cursor.getString(cursor.getColumnIndexOrThrow("stream_container_id")),
                converters.themePayloadFromString(cursor.getString(cursor.getColumnIndexOrThrow("theme"))),
                cursor.getString(cursor.getColumnIndexOrThrow("etag")),
            )
        }.also { query.release() }
    })

    override suspend fun deleteThemes() {
        CoroutinesRoom.execute(db, true, Callable { db.openHelper.writableDatabase.execSQL("DELETE FROM theme") })
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

class FontFamilyDao_Impl(private val db: RoomDatabase) : FontFamilyDao() {
    override suspend fun insertFontFamily(fontFamily: FontFamilyEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO `font_family` (`name`,`weight`,`style`,`src`,`filePath`) VALUES (?,?,?,?,?)",
                arrayOf(fontFamily.name, fontFamily.weight, fontFamily.style, fontFamily.src, fontFamily.filePath),
            )
        })
    }

    override suspend fun getFontFamiliesBySourcesBlocking(sources: List<String>): List<FontFamilyEntity> = CoroutinesRoom.execute(db, false, Callable {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM font_family WHERE filePath IN (" + sources.joinToString(",") { "?" } + ")", sources.size)
        sources.forEachIndexed { index, source -> query.bindString(index + 1, source) }
        query(db, query, false, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                FontFamilyEntity(
                    it.getInt(it.getColumnIndexOrThrow("font_family_id")),
                    it.getString(it.getColumnIndexOrThrow("name")),
                    it.getString(it.getColumnIndexOrThrow("weight")),
                    it.getString(it.getColumnIndexOrThrow("style")),
                    it.getString(it.getColumnIndexOrThrow("src")),
                    it.getString(it.getColumnIndexOrThrow("filePath")),
                )
            }.toList()
        }.also { query.release() }
    })

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
