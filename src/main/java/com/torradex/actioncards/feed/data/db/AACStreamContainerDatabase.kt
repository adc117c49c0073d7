/*
 * Holds stream containers in an in-memory Room database reached through one lazily built,
 * double-checked singleton, so its rows live only as long as the process and never reach disk.
 */
package com.torradex.actioncards.feed.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [StreamContainer::class], version = 2, exportSchema = false)
abstract class AACStreamContainerDatabase : RoomDatabase() {

    abstract fun cardFeedDao(): CardFeedDao

    companion object {

        @Volatile private var instance: AACStreamContainerDatabase? = null

        fun getInstance(context: Context): AACStreamContainerDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AACStreamContainerDatabase {
            // Without a file name, every process start begins with empty tables.
            return Room.inMemoryDatabaseBuilder(
                context,
                AACStreamContainerDatabase::class.java)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
