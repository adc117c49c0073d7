// Stand-in for the action-card SDK's Room database of stored analytics events (its generated _Impl is AACAnalyticsDatabase_Impl).
package com.torradex.actioncards.analytics.db

import analytics.db.EventStore
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class AACAnalyticsDatabase : RoomDatabase() {
    abstract fun getAnalyticsEventDao(): EventStore

    companion object {
        @Volatile
        private var instance: AACAnalyticsDatabase? = null

        fun getInstance(context: Context): AACAnalyticsDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context, AACAnalyticsDatabase::class.java, "aac_analytics.db")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
