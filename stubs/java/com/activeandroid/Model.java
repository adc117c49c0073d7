// Stand-in for ActiveAndroid (com.activeandroid), which is not served: a row of the table its @Table names, saved and deleted by its id.
package com.activeandroid;

public abstract class Model {

    private Long id;

    public final Long getId() {
        return id;
    }

    final void setId(Long id) {
        this.id = id;
    }

    /**
     * Inserts the row, or replaces it when it was saved before. Returns the row id.
     */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        android.content.ContentValues values = table.toValues(this);
        if (id != null) {
            values.put("Id", id);
        }
        id = ActiveAndroid.getDatabase().replaceOrThrow(table.name, null, values);
        return id;
    }

    public final void delete() {
        if (id != null) {
            ActiveAndroid.getDatabase().delete(TableInfo.of(getClass()).name, "Id = ?", new String[]{id.toString()});
            id = null;
        }
    }
}
