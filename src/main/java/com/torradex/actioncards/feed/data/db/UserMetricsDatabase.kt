/*
 * Provides one process-wide Room database for user metrics, held only in memory, so stored rows
 * are lost when the process ends. Callers go through getInstance, which creates the database on
 * first use and returns that same object afterwards.
 */
package com.torradex.actioncards.feed.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [UserMetricsEntity::class], version = 1, exportSchema = true)
@TypeConverters(UserMetricsConverters::class)
abstract class UserMetricsDatabase : RoomDatabase() {
    abstract fun userMetricsDao(): UserMetricsDao

    companion object {
        @Volatile
        private var instance: UserMetricsDatabase? = null

        private fun buildDatabase(context: Context): UserMetricsDatabase {
            return Room.inMemoryDatabaseBuilder(
                context,
                UserMetricsDatabase::class.java
            ).fallbackToDestructiveMigration().build()
        }

        /**
         * Double-checked locking: the volatile read skips the lock once the database exists, and
         * the second check inside synchronized stops two racing threads from each building one.
         */
        fun getInstance(context: Context): UserMetricsDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
    }
}
