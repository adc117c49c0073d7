/*
 * Room database over a single stream_container table whose rows are keyed by container id,
 * instance id and user id together. createOpenHelper hands a RoomOpenHelper delegate at schema
 * version 2 to the configured SQLite helper factory. The delegate creates, drops and validates the
 * table and forwards lifecycle events to registered callbacks. Opening stores the database and
 * starts an invalidation tracker on the table. cardFeedDao creates its DAO once and reuses it.
 * clearAllTables deletes all rows in a transaction, then checkpoints and vacuums, off the main
 * thread.
 */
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

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AACStreamContainerDatabase_Impl extends AACStreamContainerDatabase {
  /**
   * Volatile so the unlocked read in cardFeedDao sees an instance fully constructed by another
   * thread.
   */
  private volatile CardFeedDao _cardFeedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 2 drives the create, migrate or open decision; the first trailing string must match
    // the hash stored by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Composite key: the same container_id can appear once for each instanceId and userId
        // pair. A second insert of the same triple hits the key constraint. Every column is NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stream_container` (`container_id` TEXT NOT NULL, `card_feed` TEXT NOT NULL, `etag` TEXT NOT NULL, `instanceId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`container_id`, `instanceId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one identity-hash row, overwritten on each recreate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4109bb103b6af773e69a53526e2f2c3c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Callbacks are told of the destructive migration only after the table has been dropped.
        db.execSQL("DROP TABLE IF EXISTS `stream_container`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stored before tracker setup and callbacks, both of which work on the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears full-text-search sync triggers before migrating; no FTS table is declared here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // no-op
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Key positions 1, 2 and 3 give container_id, instanceId and userId in PRIMARY KEY order,
        // and 0 marks card_feed and etag as non-key. A change to that order in the CREATE
        // statement must be mirrored here.
        final HashMap<String, TableInfo.Column> _columnsStreamContainer = new HashMap<String, TableInfo.Column>(5);
        _columnsStreamContainer.put("container_id", new TableInfo.Column("container_id", "TEXT", true, 1, null, 1));
        _columnsStreamContainer.put("card_feed", new TableInfo.Column("card_feed", "TEXT", true, 0, null, 1));
        _columnsStreamContainer.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, 1));
        _columnsStreamContainer.put("instanceId", new TableInfo.Column("instanceId", "TEXT", true, 2, null, 1));
        _columnsStreamContainer.put("userId", new TableInfo.Column("userId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamContainer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamContainer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamContainer = new TableInfo("stream_container", _columnsStreamContainer, _foreignKeysStreamContainer, _indicesStreamContainer);
        // Compares the live table with the expected one; a difference fails validation with both
        // descriptions in the message.
        final TableInfo _existingStreamContainer = TableInfo.read(db, "stream_container");
        if (!_infoStreamContainer.equals(_existingStreamContainer)) {
          return new RoomOpenHelper.ValidationResult(false, "stream_container(com.torradex.actioncards.feed.data.db.StreamContainer).\n"
                  + " Expected:\n" + _infoStreamContainer + "\n"
                  + " Found:\n" + _existingStreamContainer);
        }
        // Reached only when stream_container matches exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4109bb103b6af773e69a53526e2f2c3c", "b7464b62d66ebb54f81549ba4d2bdbb1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be notified about stream_container.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stream_container");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in its own transaction and rolls back if it throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stream_container`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends; VACUUM is skipped while an outer transaction
      // is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes its implementation reports.
    _typeConvertersMap.put(CardFeedDao.class, CardFeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, as is the migration list below, so this database declares no auto-migrations.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public CardFeedDao cardFeedDao() {
    // Double-checked locking: the second null test inside the lock keeps concurrent first callers
    // from creating two DAOs.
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
