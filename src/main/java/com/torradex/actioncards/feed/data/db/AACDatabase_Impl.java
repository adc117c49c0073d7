/*
 * Room database over two tables: theme, keyed by stream container id, and font_family, keyed by an
 * autoincrement id. createOpenHelper hands the platform helper a RoomOpenHelper delegate that
 * builds, drops and validates this schema at version 10. The delegate also forwards create, open
 * and destructive-migration events to every registered callback. Opening stores the database and
 * starts the invalidation tracker, which watches both tables. Each DAO is created once on first
 * request and reused. clearAllTables empties both tables in one transaction, then checkpoints and
 * vacuums, and rejects calls on the main thread.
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

/**
 * Room database with the theme and font_family tables, opened at schema version 10.
 */
public final class AACDatabase_Impl extends AACDatabase {
  /**
   * Volatile so the unlocked read in themeDao sees an instance that another thread fully
   * constructed inside the synchronized block.
   */
  private volatile ThemeDao _themeDao;

  private volatile FontFamilyDao _fontFamilyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 10 is compared with the on-disk version to choose create, migrate or plain open. The
    // first string after the delegate must equal the hash that createAllTables writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // One theme row per stream_container_id; theme may be null but etag may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`stream_container_id` TEXT NOT NULL, `theme` TEXT, `etag` TEXT NOT NULL, PRIMARY KEY(`stream_container_id`))");
        // SQLite assigns font_family_id through AUTOINCREMENT; src is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `font_family` (`font_family_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `weight` TEXT NOT NULL, `style` TEXT NOT NULL, `src` TEXT, `filePath` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single hash row, overwriting it on every
        // recreate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f98b227e15b06136e1c7acf4c3de4f3c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Callbacks hear onDestructiveMigration only after both tables are gone, so they see an
        // empty schema.
        db.execSQL("DROP TABLE IF EXISTS `theme`");
        db.execSQL("DROP TABLE IF EXISTS `font_family`");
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
        // Assigned before the tracker and callbacks run, because both use the opened database.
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
        // Drops full-text-search sync triggers ahead of migrations; createAllTables declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // no-op
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected theme columns. Each Column gives name, type, not-null flag, primary-key
        // position, default and origin; stream_container_id is key position 1, and 0 marks non-key
        // columns. These must stay in step with the CREATE TABLE statement above.
        final HashMap<String, TableInfo.Column> _columnsTheme = new HashMap<String, TableInfo.Column>(3);
        _columnsTheme.put("stream_container_id", new TableInfo.Column("stream_container_id", "TEXT", true, 1, null, 1));
        _columnsTheme.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, 1));
        _columnsTheme.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheme = new TableInfo("theme", _columnsTheme, _foreignKeysTheme, _indicesTheme);
        // Reads the live table definition; on any difference the result carries the expected and
        // found descriptions and validation fails, so opening reports an error instead of using a
        // mismatched table.
        final TableInfo _existingTheme = TableInfo.read(db, "theme");
        if (!_infoTheme.equals(_existingTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "theme(com.torradex.actioncards.feed.data.db.ThemeEntity).\n"
                  + " Expected:\n" + _infoTheme + "\n"
                  + " Found:\n" + _existingTheme);
        }
        // Same check for font_family, where font_family_id is the sole key column and src alone is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsFontFamily = new HashMap<String, TableInfo.Column>(6);
        _columnsFontFamily.put("font_family_id", new TableInfo.Column("font_family_id", "INTEGER", true, 1, null, 1));
        _columnsFontFamily.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFontFamily.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, 1));
        _columnsFontFamily.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, 1));
        _columnsFontFamily.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, 1));
        _columnsFontFamily.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontFamily = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontFamily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontFamily = new TableInfo("font_family", _columnsFontFamily, _foreignKeysFontFamily, _indicesFontFamily);
        final TableInfo _existingFontFamily = TableInfo.read(db, "font_family");
        if (!_infoFontFamily.equals(_existingFontFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "font_family(com.torradex.actioncards.feed.data.db.FontFamilyEntity).\n"
                  + " Expected:\n" + _infoFontFamily + "\n"
                  + " Found:\n" + _existingFontFamily);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f98b227e15b06136e1c7acf4c3de4f3c", "f39d9603269b2824f65cb406678ad57a");
    // Builds the platform helper under the configured database name, with the Room delegate as its
    // callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tables named here are the ones change observers can follow; there are no shadow tables or
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme","font_family");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure rolls back and neither table is left
      // half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `theme`");
      _db.execSQL("DELETE FROM `font_family`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction has ended, so it happens even when a delete throws.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the converter classes its implementation reports.
    _typeConvertersMap.put(ThemeDao.class, ThemeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontFamilyDao.class, FontFamilyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: no auto-migration specs, and getAutoMigrations likewise returns no migrations.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ThemeDao themeDao() {
    // Double-checked locking: the fast path skips the lock, and the second null test inside the
    // lock stops two threads from each building a DAO.
    if (_themeDao != null) {
      return _themeDao;
    } else {
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDao_Impl(this);
        }
        return _themeDao;
      }
    }
  }

  @Override
  public FontFamilyDao fontFamilyDao() {
    // Same lazy, locked creation as themeDao, guarding _fontFamilyDao.
    if (_fontFamilyDao != null) {
      return _fontFamilyDao;
    } else {
      synchronized(this) {
        if(_fontFamilyDao == null) {
          _fontFamilyDao = new FontFamilyDao_Impl(this);
        }
        return _fontFamilyDao;
      }
    }
  }
}
