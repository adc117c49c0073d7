/*
 * Gives the androidx SupportSQLite layer a FrameworkOpenHelper built from each configuration's
 * context, name, callback and no-backup-directory flag.
 */
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class OpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory);
    }
}
