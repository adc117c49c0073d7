/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call unchanged. Binding indices keep the framework's 1-based
 * numbering. SqliteStatementWrapper builds on this class for executable statements.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

class SqliteProgramWrapper implements SupportSQLiteProgram {

    /**
     * This wrapper keeps no state of its own; all binding state lives in this program.
     */
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram statement) {
        this.program = statement;
    }

    @Override
    public void bindDouble(int index, double d) {
        program.bindDouble(index, d);
    }

    @Override
    public void bindLong(int index, long l) {
        program.bindLong(index, l);
    }

    @Override
    public void bindBlob(int index, byte[] bytes) {
        program.bindBlob(index, bytes);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindString(int i, String s) {
        program.bindString(i, s);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }
}
