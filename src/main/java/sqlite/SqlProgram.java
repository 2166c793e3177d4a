/*
 * Binds typed values or null to indexed statement parameters. It is Closeable, so callers release
 * it with close.
 */
package sqlite;

import java.io.Closeable;

public interface SqlProgram extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
