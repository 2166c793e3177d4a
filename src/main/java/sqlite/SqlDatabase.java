/*
 * Declares a Closeable SQLite-style database handle: compiled SqlStatements, queries that return
 * android Cursors, raw SQL execution, transaction control and updates.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    SqlStatement compileStatement(String sql);

    void execSQL(String sql);

    Cursor query(SqlQuery query);

    boolean isOpen();

    void execSQLWithArgs(String sql, Object[] bindArgs);

    List getAttachedDbs();

    String getPath();

    void releaseMemory();

    boolean isDbLockedByCurrentThread();

    boolean inTransaction();

    /**
     * Takes the same SqlQuery as query, plus an android CancellationSignal that is passed through
     * so the query can be cancelled.
     */
    Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);

    Cursor rawQueryString(String query);

    void setTransactionSuccessful();

    void endTransaction();

    void beginTransaction();

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);
}
