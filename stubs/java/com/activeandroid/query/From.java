// Stand-in for ActiveAndroid (com.activeandroid), which is not served: the table part of a select or delete, with its where clause.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableAccess;

import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private Object[] args;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /**
     * The condition, with ? for each argument.
     */
    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    /**
     * The selected rows; a delete removes the rows and returns null.
     */
    public <T extends Model> List<T> execute() {
        if (delete) {
            TableAccess.delete(type, where, args);
            return null;
        }
        return TableAccess.query(type, where, args, null);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = TableAccess.query(type, where, args, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
