// Stand-in for ActiveAndroid (com.activeandroid), which is not served: starts a delete of rows of a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
