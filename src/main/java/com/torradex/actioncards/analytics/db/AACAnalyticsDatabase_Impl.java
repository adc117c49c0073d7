/*
 * Implements the Room database for a single `analytics_event` table. `createOpenHelper` builds a
 * `RoomOpenHelper` delegate at version 5 that creates, drops, validates and opens the schema, then
 * hands it to the configured SQLite helper factory. When a database opens, `onOpen` records it in
 * `mDatabase` and starts the invalidation tracker, which `createInvalidationTracker` sets to watch
 * `analytics_event`. `clearAllTables` and the lazily created `EventStore` accessor work through
 * that same open helper. The table SQL in `createAllTables`, the column map in `onValidateSchema`
 * and the identity hash stored in `room_master_table` must be kept consistent with one another.
 */
package com.torradex.actioncards.analytics.db;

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

import analytics.db.AnalyticsEventDaoImpl;
import analytics.db.EventStore;

public final class AACAnalyticsDatabase_Impl extends AACAnalyticsDatabase {
  /**
   * Cached DAO, created on the first call to `getAnalyticsEventDao`; it is volatile so a thread
   * that takes the unlocked fast path still sees a fully constructed instance.
   */
  private volatile EventStore _analyticsEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 5, and the two hash strings after it are what
    // `RoomOpenHelper` compares with the identity hash stored in `room_master_table` when an
    // existing database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates the one table with `identifier` as its text primary key; every column marked NOT
        // NULL here must have notNull true in `onValidateSchema`, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event` (`siteId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `userId` TEXT NOT NULL, `customEventProperties` TEXT, `identifier` TEXT NOT NULL, `eventType` TEXT, `timestamp` TEXT NOT NULL, `subviewId` TEXT, `subviewTitle` TEXT, `subviewLevel` INTEGER, `linkMethod` TEXT, `url` TEXT, `payload` TEXT, `resolvedVariables` TEXT, `reason` TEXT, `message` TEXT, `source` TEXT, `path` TEXT, `statusCode` INTEGER, `cardPositionInStream` INTEGER, `streamLength` INTEGER, `streamLengthVisible` INTEGER, `displayMode` TEXT, `cardInstanceId` TEXT, `cardInstanceStatus` TEXT, `cardPresentation` TEXT, `cardViewState` TEXT, `userLocalTimestamp` TEXT NOT NULL, `containerId` TEXT, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps a single row, id 42, holding the identity hash, which must equal
        // the first hash given to `RoomOpenHelper`; INSERT OR REPLACE keeps it a single row if
        // tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c9918b85064d8e2b2af6d8902889f0c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only `analytics_event`, then tells each registered callback about the destructive
        // migration; `mCallbacks` is null when no callbacks were registered.
        _db.execSQL("DROP TABLE IF EXISTS `analytics_event`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded and the invalidation tracker initialised before user callbacks
        // run, so an `onOpen` callback can already work through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Lets `DBUtil` remove any FTS sync triggers before a migration alters the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Do nothing on empty migration.
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of `analytics_event`, 29 columns keyed by name, for comparison
        // with what `TableInfo.read` finds on disk. In each `Column` the boolean is notNull and
        // the int is the primary-key position, so only `identifier` has 1; for example `siteId` is
        // TEXT, notNull true, position 0.
        final HashMap<String, TableInfo.Column> _columnsAnalyticsEvent = new HashMap<String, TableInfo.Column>(29);
        _columnsAnalyticsEvent.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("customEventProperties", new TableInfo.Column("customEventProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("subviewId", new TableInfo.Column("subviewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("subviewTitle", new TableInfo.Column("subviewTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("subviewLevel", new TableInfo.Column("subviewLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("linkMethod", new TableInfo.Column("linkMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("resolvedVariables", new TableInfo.Column("resolvedVariables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("cardPositionInStream", new TableInfo.Column("cardPositionInStream", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("streamLength", new TableInfo.Column("streamLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("streamLengthVisible", new TableInfo.Column("streamLengthVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("displayMode", new TableInfo.Column("displayMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("cardInstanceId", new TableInfo.Column("cardInstanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("cardInstanceStatus", new TableInfo.Column("cardInstanceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("cardPresentation", new TableInfo.Column("cardPresentation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("cardViewState", new TableInfo.Column("cardViewState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("userLocalTimestamp", new TableInfo.Column("userLocalTimestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsEvent.put("containerId", new TableInfo.Column("containerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both expected sets are empty because the table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsEvent = new TableInfo("analytics_event", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent);
        final TableInfo _existingAnalyticsEvent = TableInfo.read(_db, "analytics_event");
        // On a mismatch the result carries both descriptions, so the failure message shows how the
        // table on disk differs from the entity.
        if (! _infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_event(com.torradex.actioncards.analytics.model.AnalyticsEvent).\n"
                  + " Expected:\n" + _infoAnalyticsEvent + "\n"
                  + " Found:\n" + _existingAnalyticsEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c9918b85064d8e2b2af6d8902889f0c", "a4d12a87dd9488e3054dda1d57062eb9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The callback is handed to whichever `SupportSQLiteOpenHelper` factory the configuration
    // carries, under the configured database name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so the tracker observes only `analytics_event`
    // directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "analytics_event");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete, checkpoint and VACUUM below block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so it is committed only if
      // `setTransactionSuccessful` is reached.
      _db.execSQL("DELETE FROM `analytics_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM sit in finally, so they run even if the delete threw. VACUUM
      // is skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the type-converter classes the `EventStore` DAO requires, taken from
    // `AnalyticsEventDaoImpl.emptyClassList`.
    _typeConvertersMap.put(EventStore.class, AnalyticsEventDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, and `getAutoMigrations` below returns no migrations,
    // so this class applies none between versions.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public EventStore getAnalyticsEventDao() {
    // Once the DAO exists it is returned without locking. Otherwise the null check is repeated
    // under the lock, so two racing threads create only one `AnalyticsEventDaoImpl`.
    if (_analyticsEventDao != null) {
      return _analyticsEventDao;
    } else {
      synchronized(this) {
        if(_analyticsEventDao == null) {
          _analyticsEventDao = new AnalyticsEventDaoImpl(this);
        }
        return _analyticsEventDao;
      }
    }
  }
}
