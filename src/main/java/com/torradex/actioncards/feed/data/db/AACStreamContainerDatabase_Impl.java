package com.torradex.actioncards.feed.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k6.g_2;
import k6.h_2;

/**
 * Room database separate from the theme and font store, opened at schema version 2 with the single
 * stream_container table.
 */
public final class AACStreamContainerDatabase_Impl extends AACStreamContainerDatabase {
  private volatile CardFeedDao _cardFeedDao;

  @Override
  protected h_2 createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final g_2 db) {
        // The composite key allows one row per container_id, instanceId and userId combination.
        db.q("CREATE TABLE IF NOT EXISTS `stream_container` (`container_id` TEXT NOT NULL, `card_feed` TEXT NOT NULL, `etag` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`container_id`, `instanceId`, `userId`))");
        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must match the first hash argument given to RoomOpenHelper below.
        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4109bb103b6af773e69a53526e2f2c3c')");
      }

      @Override
      public void dropAllTables(final g_2 db) {
        db.q("DROP TABLE IF EXISTS `stream_container`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      protected void onCreate(final g_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(final g_2 db) {
        // The database is assigned before tracker initialisation and callbacks, which run in that
        // order.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final g_2 db) {
        i6.c_2.b(db);
      }

      @Override
      public void onPostMigrate(final g_2 db) {
        // no-op
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final g_2 db) {
        final HashMap<String, i6.g_2.a_2> _columnsStreamContainer = new HashMap<String, i6.g_2.a_2>(5);
        // Key positions 1, 2, 3 follow the PRIMARY KEY order container_id, instanceId, userId.
        // Reordering the key in the DDL means renumbering these.
        _columnsStreamContainer.put("container_id", new i6.g_2.a_2("container_id", "TEXT", true, 1, null, 1));
        _columnsStreamContainer.put("card_feed", new i6.g_2.a_2("card_feed", "TEXT", true, 0, null, 1));
        _columnsStreamContainer.put("etag", new i6.g_2.a_2("etag", "TEXT", true, 0, null, 1));
        _columnsStreamContainer.put("instanceId", new i6.g_2.a_2("instanceId", "TEXT", true, 2, null, 1));
        _columnsStreamContainer.put("userId", new i6.g_2.a_2("userId", "TEXT", true, 3, null, 1));
        final HashSet<i6.g_2.b_2> _foreignKeysStreamContainer = new HashSet<i6.g_2.b_2>(0);
        final HashSet<i6.g_2.d_2> _indicesStreamContainer = new HashSet<i6.g_2.d_2>(0);
        final i6.g_2 _infoStreamContainer = new i6.g_2("stream_container", _columnsStreamContainer, _foreignKeysStreamContainer, _indicesStreamContainer);
        final i6.g_2 _existingStreamContainer = i6.g_2.a(db, "stream_container");
        if (!_infoStreamContainer.equals(_existingStreamContainer)) {
          return new RoomOpenHelper.ValidationResult(false, "stream_container(com.torradex.actioncards.feed.data.db.StreamContainer).\n"
                  + " Expected:\n" + _infoStreamContainer + "\n"
                  + " Found:\n" + _existingStreamContainer);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4109bb103b6af773e69a53526e2f2c3c", "b7464b62d66ebb54f81549ba4d2bdbb1");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only stream_container is observed for invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stream_container");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().V();
    try {
      // The delete is committed before the finally block, where the checkpoint and VACUUM must run
      // outside any transaction.
      super.beginTransaction();
      _db.q("DELETE FROM `stream_container`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.X("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.q0()) {
        _db.q("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CardFeedDao.class, CardFeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends h6.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends h6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h6.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<h6.b_2> getAutoMigrations(
      final Map<Class<? extends h6.a_2>, h6.a_2> autoMigrationSpecsMap) {
    final List<h6.b_2> _autoMigrations = Arrays.asList(new h6.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public CardFeedDao cardFeedDao() {
    // Same double-checked lazy creation; the volatile read avoids locking once the DAO exists.
    if (_cardFeedDao != null) {
      return _cardFeedDao;
    } else {
      synchronized(this) {
        if(_cardFeedDao == null) {
          _cardFeedDao = new CardFeedDao_Impl(this);
        }
        return _cardFeedDao;
      }
    }
  }
}
