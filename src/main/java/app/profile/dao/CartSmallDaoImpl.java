/*
 * Room data access for CartSmallRoomEntity rows with columns id, bitrixId and quantity,
 * implementing CityRepository. Writes go through one EntityInsertAdapter built in the constructor,
 * whose INSERT OR REPLACE statement makes a row that collides on a unique key overwrite the stored
 * one. getCities exposes the whole table as a Flow that Room re-queries whenever the table
 * changes. clearCities and insertCities run as suspending write transactions, while saveCities
 * wraps the interface's default replaceCities in one transaction.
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

import ru.telnelio.wine.service.database.entity.CartSmallRoomEntity;

public final class CartSmallDaoImpl implements CityRepository {


    private final RoomDatabase database;

    private final EntityInsertAdapter insertionAdapter;

    public CartSmallDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The adapter binds the three int fields as 64-bit integers in column order 1 to 3. The
        // Object overload casts and forwards, so passing any other entity type throws
        // ClassCastException.
        this.insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CartSmallRoomEntity` (`id`,`bitrixId`,`quantity`) VALUES (?,?,?)";
            }

            protected void bind(SQLiteStatement statement, CartSmallRoomEntity cartSmallRoomEntity) {
                statement.bindLong(1, (long) cartSmallRoomEntity.getId());
                statement.bindLong(2, (long) cartSmallRoomEntity.getBitrixId());
                statement.bindLong(3, (long) cartSmallRoomEntity.getQuantity());
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (CartSmallRoomEntity) obj);
            }
        };
    }

    private Unit insertAllRows(List<CartSmallRoomEntity> cartSmallRoomEntities, SQLiteConnection conn) {
        this.insertionAdapter.insert(conn, cartSmallRoomEntities);
        return Unit.INSTANCE;
    }


    /**
     * Calls the interface's default replaceCities on this instance, so that saveCities can run
     * that default inside its own transaction lambda.
     */
    private Object insertAllInternal(List items, Continuation continuation) {
        return CityRepository.super.replaceCities(items, continuation);
    }


    @Override
    public Flow getCities() {
        final String _sql = "SELECT * FROM CartSmallRoomEntity";
        // inTransaction is false, and the table name array tells Room which invalidations trigger
        // a fresh query. Each emission is a new list, empty when the table has no rows.
        return FlowUtil.createFlow(this.database, false, new String[]{"CartSmallRoomEntity"}, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBitrixId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitrixId");
                final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
                final List<CartSmallRoomEntity> _result = new ArrayList<>();
                while (_stmt.step()) {

                    // Columns are read as longs and narrowed to int to match the entity
                    // constructor.
                    final int _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                    final int _tmpBitrixId = (int) _stmt.getLong(_columnIndexOfBitrixId);
                    final int _tmpQuantity = (int) _stmt.getLong(_columnIndexOfQuantity);
                    _result.add(new CartSmallRoomEntity(_tmpId, _tmpBitrixId, _tmpQuantity));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }


    @Override
    public Object clearCities(Continuation continuation) {
        final String _sql = "DELETE FROM CartSmallRoomEntity";
        // Arguments are readOnly false and inTransaction true. The statement is closed in finally
        // even if step() throws.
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
    public Object insertCities(final List<CartSmallRoomEntity> cartSmallRoomEntities, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, conn -> CartSmallDaoImpl.this.insertAllRows(cartSmallRoomEntities, conn), continuation);
    }


    @Override
    public Object saveCities(List list, Continuation continuation) {
        return DBUtil.performInTransactionSuspending(this.database, continuation2 -> insertAllInternal(list, continuation2), continuation);
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
