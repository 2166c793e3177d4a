/*
 * A compiled statement that, after binding, runs as an insert or as an update or delete.
 */
package sqlite;

public interface SqlStatement extends SqlProgram {
    long executeInsert();

    int executeUpdateDelete();
}
