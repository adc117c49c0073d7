// Stand-in for Room's generated DAO of the action-card SDK's stream_container table (card feeds kept per container, instance and user).
package com.torradex.actioncards.feed.data.db

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.torradex.actioncards.feed.data.model.CardFeed
import java.util.concurrent.Callable

/**
 * Reads and writes the stream_container table through raw SQL; unlike the blocking queries Room
 * generates, getStreamContainerBlocking reads without first calling
 * assertNotSuspendingTransaction.
 */
class CardFeedDao_Impl(private val db: RoomDatabase) : CardFeedDao() {
    private val converters = Converters()

    override fun insertStreamContainer(streamContainer: StreamContainer) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO `stream_container` (`container_id`,`card_feed`,`etag`,`instanceId`,`userId`) VALUES (?,?,?,?,?)",
                arrayOf(streamContainer.containerId, converters.cardFeedToString(streamContainer.cardFeed), streamContainer.eTag, streamContainer.instanceId, streamContainer.userId),
            )
        }
    }

    override suspend fun deleteStreamContainers() {
        CoroutinesRoom.execute(db, true, Callable { db.openHelper.writableDatabase.execSQL("DELETE FROM stream_container") })
    }

    override fun getStreamContainer(containerId: String, instanceId: String): LiveData<StreamContainer> =
        db.invalidationTracker.createLiveData(arrayOf("stream_container"), false, Callable { read(QUERY_BY_INSTANCE, containerId, instanceId) })

    override suspend fun getStreamContainerAsync(containerId: String, instanceId: String, userId: String): StreamContainer? =
        CoroutinesRoom.execute(db, false, Callable { read(QUERY_BY_USER, containerId, instanceId, userId) })

    override fun getStreamContainerBlocking(containerId: String, instanceId: String, userId: String): StreamContainer? =
        read(QUERY_BY_USER, containerId, instanceId, userId)

    override suspend fun deleteStreamContainer(containerId: String) {
        CoroutinesRoom.execute(db, true, Callable { db.openHelper.writableDatabase.execSQL("DELETE FROM stream_container WHERE container_id = ?", arrayOf(containerId)) })
    }

    override suspend fun updateStreamContainerCardFeed(cardFeed: CardFeed, containerId: String, instanceId: String, userId: String) {
        CoroutinesRoom.execute(db, true, Callable {
            db.openHelper.writableDatabase.execSQL(
                "UPDATE stream_container SET card_feed = ? WHERE container_id = ? AND instanceId = ? AND userId = ?",
                arrayOf(converters.cardFeedToString(cardFeed), containerId, instanceId, userId),
            )
        })
    }

    private fun read(sql: String, vararg args: String): StreamContainer? {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> query.bindString(index + 1, arg) }
        return query(db, query, false, null).use { cursor ->
            if (!cursor.moveToFirst()) null else StreamContainer(
                containerId = cursor.getString(cursor.getColumnIndexOrThrow("container_id")),
                cardFeed = converters.cardFeedFromString(cursor.getString(cursor.getColumnIndexOrThrow("card_feed"))) ?: CardFeed(),
                eTag = cursor.getString(cursor.getColumnIndexOrThrow("etag")),
                instanceId = cursor.getString(cursor.getColumnIndexOrThrow("instanceId")),
                userId = cursor.getString(cursor.getColumnIndexOrThrow("userId")),
            )
        }.also { query.release() }
    }

    companion object {
        private const val QUERY_BY_INSTANCE = "SELECT * FROM stream_container WHERE container_id = ? AND instanceId = ?"
        private const val QUERY_BY_USER = "SELECT * FROM stream_container WHERE container_id = ? AND instanceId = ? AND userId = ?"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
