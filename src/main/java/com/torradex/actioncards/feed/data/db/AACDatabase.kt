/*
 * Keeps a single process-wide Room database file, aac_sdk.db, holding the theme and font family
 * tables and exposing their DAOs. getInstance builds it lazily on first call under double-checked
 * locking. Upgrading from 7 to 8 runs the migration that drops stream_container; any version jump
 * without a registered migration recreates the database empty.
 */
package com.torradex.actioncards.feed.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torradex.actioncards.feed.lib.Logger

@Database(entities = [ThemeEntity::class, FontFamilyEntity::class], version = 10, exportSchema = false)
abstract class AACDatabase : RoomDatabase() {

    abstract fun themeDao(): ThemeDao
    abstract fun fontFamilyDao(): FontFamilyDao

    companion object {

        @Volatile private var instance: AACDatabase? = null

        // Drops the stream_container table when upgrading from version 7 to 8.
        val streamContainerMigration: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // If the table is already absent, the exception is logged and swallowed, so
                    // the upgrade to 8 still completes.
                    database.execSQL("DROP TABLE stream_container")
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        fun getInstance(context: Context): AACDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AACDatabase {
            return Room.databaseBuilder(
                context,
                AACDatabase::class.java,
                "aac_sdk.db")
                .fallbackToDestructiveMigration()
                .addMigrations(streamContainerMigration)
                .build()
        }
    }
}
