// Stand-in for ActiveAndroid (com.activeandroid), which is not served: lets the query classes read a model's table.
package com.activeandroid;

import java.util.List;

public final class TableAccess {
    private TableAccess() {
    }

    public static <T extends Model> List<T> query(Class<? extends Model> type, String where, Object[] args, String limit) {
        return TableInfo.of(type).query(where, args, limit);
    }

    public static int delete(Class<? extends Model> type, String where, Object[] args) {
        return ActiveAndroid.getDatabase().delete(TableInfo.of(type).name, where, TableInfo.toStrings(args));
    }
}
