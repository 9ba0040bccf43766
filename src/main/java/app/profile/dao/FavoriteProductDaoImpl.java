/*
 * Room data access for FavoriteProductEntity rows holding a single long id, implementing
 * LocalCityRepository. Inserts use an EntityInsertAdapter with INSERT OR REPLACE, so a row that
 * collides on a unique key replaces the stored one rather than failing. deleteAllCities empties
 * the table, getCities streams the full table as a Flow re-run on each change, and saveCities runs
 * the interface's default replaceCities inside a single transaction.
 */
package app.profile.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.telnelio.wine.service.database.entity.FavoriteProductEntity;

public final class FavoriteProductDaoImpl implements LocalCityRepository {


    private final RoomDatabase database;

    private final EntityInsertAdapter insertionAdapter;

    public FavoriteProductDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds the id as the only parameter; the untyped bind overload casts before forwarding.
        this.insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `FavoriteProductEntity` (`id`) VALUES (?)";
            }

            protected void bind(SQLiteStatement statement, FavoriteProductEntity favoriteProductEntity) {
                statement.bindLong(1, favoriteProductEntity.getId());
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (FavoriteProductEntity) obj);
            }
        };
    }

    /**
     * Lets the transaction lambda in saveCities reach the interface's default replaceCities for
     * this DAO.
     */
    private Object insertAllInternal(List items, Continuation continuation) {
        return LocalCityRepository.super.replaceCities(items, continuation);
    }


    /**
     * Runs on the connection Room hands to the write block. Returning Unit gives performSuspending
     * a value to complete with.
     */
    private Unit insertAllRows(List<FavoriteProductEntity> favoriteProductEntities, SQLiteConnection conn) {
        this.insertionAdapter.insert(conn, favoriteProductEntities);
        return Unit.INSTANCE;
    }


    @Override
    public Object insertCities(final List<FavoriteProductEntity> favoriteProductEntities, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, conn -> FavoriteProductDaoImpl.this.insertAllRows(favoriteProductEntities, conn), continuation);
    }


    @Override
    public Object deleteAllCities(Continuation continuation) {
        final String _sql = "DELETE FROM favoriteProductEntity";
        // readOnly false and inTransaction true make this a write transaction. The prepared
        // statement is closed in finally.
        return DBUtil.performSuspending(this.database, false, true, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {

                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }


    @Override
    public Object clearCities(Continuation continuation) {
        final String _sql = "SELECT * FROM favoriteProductEntity";
        return DBUtil.performSuspending(this.database, true, false, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final List<FavoriteProductEntity> _result = new ArrayList<>();
                while (_stmt.step()) {

                    final long _tmpId = _stmt.getLong(_columnIndexOfId);
                    _result.add(new FavoriteProductEntity(_tmpId));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }


    @Override
    public Flow getCities() {
        final String _sql = "SELECT * FROM favoriteProductEntity";
        // Room re-executes this block whenever favoriteProductEntity is invalidated. SQLite
        // matches table names without regard to case, so the lowercase spelling names the same
        // table as the insert statement.
        return FlowUtil.createFlow(this.database, false, new String[]{"favoriteProductEntity"}, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final List<FavoriteProductEntity> _result = new ArrayList<>();
                while (_stmt.step()) {

                    // Each row yields one entity. An empty table emits an empty list, never null.
                    final long _tmpId = _stmt.getLong(_columnIndexOfId);
                    _result.add(new FavoriteProductEntity(_tmpId));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }


    @Override
    public Object saveCities(List list, Continuation continuation) {
        // The whole default replaceCities body runs inside one transaction, so its steps commit
        // together or are rolled back together if it throws.
        return DBUtil.performInTransactionSuspending(this.database, continuation2 -> insertAllInternal(list, continuation2), continuation);
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
