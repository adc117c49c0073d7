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
 * Room database with the theme and font_family tables, opened at schema version 9.
 */
public final class AACDatabase_Impl extends AACDatabase {
  private volatile ThemeDao _themeDao;

  private volatile FontFamilyDao _fontFamilyDao;

  @Override
  protected h_2 createOpenHelper(final DatabaseConfiguration config) {
    // The first hash string after the delegate must equal the identity hash written into
    // room_master_table, because Room compares them on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(final g_2 db) {
        // One theme row per stream_container_id; theme may be null but etag may not.
        db.q("CREATE TABLE IF NOT EXISTS `theme` (`stream_container_id` TEXT NOT NULL, `theme` TEXT, `etag` TEXT NOT NULL, PRIMARY KEY(`stream_container_id`))");
        // With AUTOINCREMENT, font_family_id values are not reused after rows are deleted.
        db.q("CREATE TABLE IF NOT EXISTS `font_family` (`font_family_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `weight` TEXT NOT NULL, `style` TEXT NOT NULL, `src` TEXT, `filePath` TEXT NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id plus INSERT OR REPLACE keeps exactly one identity-hash row.
        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f98b227e15b06136e1c7acf4c3de4f3c')");
      }

      @Override
      public void dropAllTables(final g_2 db) {
        db.q("DROP TABLE IF EXISTS `theme`");
        db.q("DROP TABLE IF EXISTS `font_family`");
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
        // The handle is stored first so the tracker setup and the callbacks below run against the
        // assigned database.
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
        // These specs must mirror the CREATE TABLE statements. The boolean is true exactly for NOT
        // NULL columns, and the next number is the primary key position: 1 for
        // stream_container_id, 0 for non-key columns. Any drift fails validation with the
        // Expected/Found text.
        final HashMap<String, i6.g_2.a_2> _columnsTheme = new HashMap<String, i6.g_2.a_2>(3);
        _columnsTheme.put("stream_container_id", new i6.g_2.a_2("stream_container_id", "TEXT", true, 1, null, 1));
        _columnsTheme.put("theme", new i6.g_2.a_2("theme", "TEXT", false, 0, null, 1));
        _columnsTheme.put("etag", new i6.g_2.a_2("etag", "TEXT", true, 0, null, 1));
        final HashSet<i6.g_2.b_2> _foreignKeysTheme = new HashSet<i6.g_2.b_2>(0);
        final HashSet<i6.g_2.d_2> _indicesTheme = new HashSet<i6.g_2.d_2>(0);
        final i6.g_2 _infoTheme = new i6.g_2("theme", _columnsTheme, _foreignKeysTheme, _indicesTheme);
        final i6.g_2 _existingTheme = i6.g_2.a(db, "theme");
        // Checking stops at the first mismatch, so font_family is compared only after theme
        // passes.
        if (!_infoTheme.equals(_existingTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "theme(com.torradex.actioncards.feed.data.db.ThemeEntity).\n"
                  + " Expected:\n" + _infoTheme + "\n"
                  + " Found:\n" + _existingTheme);
        }
        final HashMap<String, i6.g_2.a_2> _columnsFontFamily = new HashMap<String, i6.g_2.a_2>(6);
        _columnsFontFamily.put("font_family_id", new i6.g_2.a_2("font_family_id", "INTEGER", true, 1, null, 1));
        _columnsFontFamily.put("name", new i6.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFontFamily.put("weight", new i6.g_2.a_2("weight", "TEXT", true, 0, null, 1));
        _columnsFontFamily.put("style", new i6.g_2.a_2("style", "TEXT", true, 0, null, 1));
        _columnsFontFamily.put("src", new i6.g_2.a_2("src", "TEXT", false, 0, null, 1));
        _columnsFontFamily.put("filePath", new i6.g_2.a_2("filePath", "TEXT", true, 0, null, 1));
        final HashSet<i6.g_2.b_2> _foreignKeysFontFamily = new HashSet<i6.g_2.b_2>(0);
        final HashSet<i6.g_2.d_2> _indicesFontFamily = new HashSet<i6.g_2.d_2>(0);
        final i6.g_2 _infoFontFamily = new i6.g_2("font_family", _columnsFontFamily, _foreignKeysFontFamily, _indicesFontFamily);
        final i6.g_2 _existingFontFamily = i6.g_2.a(db, "font_family");
        if (!_infoFontFamily.equals(_existingFontFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "font_family(com.torradex.actioncards.feed.data.db.FontFamilyEntity).\n"
                  + " Expected:\n" + _infoFontFamily + "\n"
                  + " Found:\n" + _existingFontFamily);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f98b227e15b06136e1c7acf4c3de4f3c", "f39d9603269b2824f65cb406678ad57a");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and only the two real tables
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme","font_family");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().V();
    try {
      // Both deletes share one transaction, so the two tables are emptied together or not at all.
      super.beginTransaction();
      _db.q("DELETE FROM `theme`");
      _db.q("DELETE FROM `font_family`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, after the transaction has ended, because SQLite
      // rejects VACUUM inside a transaction.
      super.endTransaction();
      // Only the checkpoint's side effect is wanted, so the returned cursor is closed at once.
      _db.X("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.q0()) {
        _db.q("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThemeDao.class, ThemeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FontFamilyDao.class, FontFamilyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends h6.a_2>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, which matches the empty auto-migration list returned
    // below.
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
  public ThemeDao themeDao() {
    // Double-checked lazy creation; the volatile field lets the unlocked first read see a fully
    // built DAO.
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
