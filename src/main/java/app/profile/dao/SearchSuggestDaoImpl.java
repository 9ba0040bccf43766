/*
 * Room data access for search suggestions stored as a name and a long timestamp. insert writes one
 * entity through the INSERT OR REPLACE adapter, getRecent returns the newest few rows, and
 * clearHistory deletes all of them. Each runs through DBUtil.performSuspending and completes
 * through the given Continuation. No Flow is exposed, so callers see changes only by calling
 * getRecent again.
 */
package app.profile.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity;

public final class SearchSuggestDaoImpl implements SearchSuggestDao {


    private final RoomDatabase database;

    private final EntityInsertAdapter insertionAdapter;

    public SearchSuggestDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds the name at 1, or NULL when it is null, and the timestamp at 2. With INSERT OR
        // REPLACE, a suggestion that collides on a unique key overwrites the stored row instead of
        // failing.
        this.insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SearchSuggestRoomEntity` (`name`,`timestamp`) VALUES (?,?)";
            }

            protected void bind(SQLiteStatement statement, SearchSuggestRoomEntity searchSuggestRoomEntity) {
                if (searchSuggestRoomEntity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, searchSuggestRoomEntity.getName());
                }
                statement.bindLong(2, searchSuggestRoomEntity.getTimestamp());
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (SearchSuggestRoomEntity) obj);
            }
        };
    }

    /**
     * Executes on the connection from the write block and returns Unit so the suspending call
     * completes with a value.
     */
    private Unit insertSearchSuggest(final SearchSuggestRoomEntity searchSuggestRoomEntity, SQLiteConnection conn) {
        this.insertionAdapter.insert(conn, searchSuggestRoomEntity);
        return Unit.INSTANCE;
    }


    @Override
    public Object insert(final SearchSuggestRoomEntity searchSuggestRoomEntity, Continuation continuation) {
        return DBUtil.performSuspending(this.database, false, true, conn -> SearchSuggestDaoImpl.this.insertSearchSuggest(searchSuggestRoomEntity, conn), continuation);
    }


    @Override
    public Object getRecent(Continuation continuation) {
        // Sorting by timestamp descending and limiting to 5 keeps at most the five latest entries.
        // With timestamps 10, 20, 30, 40, 50 and 60 stored, the list holds 60, 50, 40, 30 and 20
        // and drops 10.
        final String _sql = "SELECT * FROM SearchSuggestRoomEntity ORDER BY timestamp DESC LIMIT 5";
        // Read-only and outside a transaction; the statement is closed in finally whether or not
        // reading succeeds.
        return DBUtil.performSuspending(this.database, true, false, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final List<SearchSuggestRoomEntity> _result = new ArrayList<>();
                while (_stmt.step()) {

                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    final long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    _result.add(new SearchSuggestRoomEntity(_tmpName, _tmpTimestamp));
                }
                // Fewer than five rows give a shorter list, and an empty table gives an empty
                // list.
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }


    @Override
    public Object clearHistory(Continuation continuation) {
        final String _sql = "DELETE FROM SearchSuggestRoomEntity";
        // Write transaction removing every stored suggestion, so a later getRecent returns an
        // empty list.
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

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
