/*
 * Static facade over database helpers. Each method passes its arguments unchanged to DbInternals,
 * or to ConnectionHelper for statement release, and returns whatever comes back. Methods that take
 * a SuspendCallback hand that continuation on and return Object.
 */
package app.db;

import coroutine.SuspendCallback;
import database.AppDatabase;
import lambda.OneArgFunction;
import sql.SqlStatement;
import sqldb.CursorQuery;
import sqldb.DbObserver;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.File;
import java.io.IOException;

public abstract class DbBridge {

    public static final CancellationSignal createCancellationSignal() {
        return DbInternals.createCancellationSignal();
    }

    public static final void releaseStatement(SqlStatement statement) {
        ConnectionHelper.releaseStatement(statement);
    }

    public static final void observe(DbObserver observer) {
        DbInternals.observe(observer);
    }

    public static final Object executeSuspend(AppDatabase db, boolean isWrite, SuspendCallback continuation) {
        return DbInternals.executeSuspend(db, isWrite, continuation);
    }

    /**
     * isWrite and isExclusive are forwarded as given; performInTransaction below takes the same
     * two flags plus a continuation.
     */
    public static final Object performInTransactionBlocking(AppDatabase db, boolean isWrite, boolean isExclusive, OneArgFunction function1) {
        return DbInternals.performInTransactionBlocking(db, isWrite, isExclusive, function1);
    }

    public static final Object transactionSuspend(AppDatabase db, OneArgFunction function1, SuspendCallback continuation) {
        return DbInternals.transactionSuspend(db, function1, continuation);
    }

    public static final Object performInTransaction(AppDatabase db, boolean isWrite, boolean isExclusive, OneArgFunction function1, SuspendCallback continuation) {
        return DbInternals.performInTransaction(db, isWrite, isExclusive, function1, continuation);
    }

    /**
     * A signal made by createCancellationSignal can be passed here; it reaches DbInternals
     * untouched, along with the query and the isWrite flag.
     */
    public static final Cursor queryCursor(AppDatabase db, CursorQuery query, boolean isWrite, CancellationSignal cancellationSignal) {
        return DbInternals.queryCursor(db, query, isWrite, cancellationSignal);
    }

    /**
     * Any IOException raised while reading the file reaches the caller unchanged.
     */
    public static final int readDatabaseVersion(File file) throws IOException {
        return DbInternals.readDatabaseVersion(file);
    }
}
