package sqlite;

/**
 * A query that SqlDatabase runs.
 */
public interface SqlQuery {
}
