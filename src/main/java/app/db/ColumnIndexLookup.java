/*
 * Static wrappers that forward each column-index lookup on an SqlQuery by name to ColumnResolver
 * or ColumnLookup and return its int result unchanged.
 */
package app.db;

import sql.SqlQuery;

public abstract class ColumnIndexLookup {
    public static final int findColumnIndex(SqlQuery query, String name) {
        return ColumnResolver.findColumnIndex(query, name);
    }

    public static final int findColumnIndexOrThrow(SqlQuery query, String name) {
        return ColumnLookup.findColumnIndexOrThrow(query, name);
    }

    public static final int findPrimaryKeyIndex(SqlQuery query, String name) {
        return ColumnLookup.findPrimaryKeyIndex(query, name);
    }

    public static final int findForeignKeyIndex(SqlQuery query, String name) {
        return ColumnLookup.findForeignKeyIndex(query, name);
    }
}
