// Stand-in for ActiveAndroid (com.activeandroid), which is not served: the table and columns of a Model class, read from its annotations, and the rows read back into models.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TableInfo {

    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();
    private static final Set<String> CREATED = new HashSet<>();

    final String name;
    final List<Field> columns = new ArrayList<>();
    private final Class<? extends Model> type;

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        this.name = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
    }

    static TableInfo of(Class<? extends Model> type) {
        TableInfo info = TABLES.computeIfAbsent(type, key -> new TableInfo(type));
        // Creates the table on the first use of a model class in this process, unlike
        // ActiveAndroid, which creates the tables of all its known models when the database is
        // first created.
        info.createIfNeeded();
        return info;
    }

    private void createIfNeeded() {
        synchronized (CREATED) {
            if (CREATED.contains(name)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
                if (column.notNull()) {
                    sql.append(" NOT NULL");
                }
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
            sql.append(')');
            ActiveAndroid.getDatabase().execSQL(sql.toString());
            CREATED.add(name);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return "INTEGER";
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                String column = field.getAnnotation(Column.class).name();
                Object value = field.get(model);
                if (value == null) values.putNull(column);
                else if (value instanceof String) values.put(column, (String) value);
                else if (value instanceof byte[]) values.put(column, (byte[]) value);
                else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
                else if (value instanceof Double || value instanceof Float) values.put(column, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(column, ((Number) value).longValue());
                else if (value instanceof Enum) values.put(column, ((Enum<?>) value).name());
                else values.put(column, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    <T extends Model> T fromCursor(Cursor cursor) {
        try {
            // Each row read makes a new instance, unlike ActiveAndroid, which first reuses a model
            // with the same id from its entity cache.
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = (T) constructor.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
            for (Field field : columns) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                field.set(model, read(cursor, index, field.getType()));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            if (type == boolean.class) return false;
            if (type.isPrimitive()) return type == double.class || type == float.class ? (Object) 0.0 : (Object) 0;
            return null;
        }
        if (type == String.class) return cursor.getString(index);
        if (type == byte[].class) return cursor.getBlob(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getLong(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, cursor.getString(index));
        return cursor.getString(index);
    }

    static String[] toStrings(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : args[i].toString();
        }
        return strings;
    }

    <T extends Model> List<T> query(String where, Object[] args, String limit) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String[] selectionArgs = toStrings(args);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(name, null, where, selectionArgs, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
        }
        return result;
    }
}
