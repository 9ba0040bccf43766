/*
 * Room data access for PushMessageEntity rows carrying a text id, title, message, deeplink, a read
 * flag and a received timestamp. A single EntityInsertAdapter writes whole rows with INSERT OR
 * REPLACE, called synchronously by insertPushMessage. observeAllPushMessages streams the table as
 * a Flow that re-runs after each change, so inserts, deletes and read-marking all cause fresh
 * emissions. getPushMessageById, deleteAllPushMessages and markPushMessagesRead suspend and return
 * through the caller's Continuation. Text columns round-trip SQL NULL as Java null, and the
 * boolean read flag is stored as the integer 1 or 0.
 */
package app.profile.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.telnelio.wine.service.database.entity.PushMessageEntity;

public final class PushMessageDaoImpl implements PushMessageDao {


    private final RoomDatabase database;

    private final EntityInsertAdapter insertionAdapter;

    /**
     * Takes the database every operation runs against and prepares the insert adapter once, so
     * every insert reuses the same SQL text.
     */
    public PushMessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Placeholders 1 to 6 follow the column list order. Nullable text fields bind NULL instead
        // of calling bindText, isRead becomes 1L or 0L, and the timestamp is bound as a long. For
        // example, an unread message with no deeplink binds NULL at 4 and 0 at 5.
        this.insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `PushMessageEntity` (`id`,`title`,`message`,`deeplink`,`isRead`,`receivedTimestamp`) VALUES (?,?,?,?,?,?)";
            }

            protected void bind(SQLiteStatement statement, PushMessageEntity pushMessageEntity) {
                if (pushMessageEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, pushMessageEntity.getId());
                }
                if (pushMessageEntity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, pushMessageEntity.getTitle());
                }
                if (pushMessageEntity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, pushMessageEntity.getMessage());
                }
                if (pushMessageEntity.getDeeplink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, pushMessageEntity.getDeeplink());
                }
                statement.bindLong(5, pushMessageEntity.isRead() ? 1L : 0L);
                statement.bindLong(6, pushMessageEntity.getReceivedTimestamp());
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (PushMessageEntity) obj);
            }
        };
    }

    /**
     * Helper for the blocking insert. It returns null because the public insertPushMessage
     * discards the block's result.
     */
    private Object insertPushMessage(final PushMessageEntity pushMessageEntity, SQLiteConnection conn) {

        this.insertionAdapter.insert(conn, pushMessageEntity);
        return null;
    }


    @Override
    public Flow observeAllPushMessages() {
        final String _sql = "SELECT * FROM PushMessageEntity";
        // The result list is declared before try so it can be returned after finally closes the
        // statement. Each query emits a fresh list, possibly empty.
        return FlowUtil.createFlow(this.database, false, new String[]{"PushMessageEntity"}, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            List _result;
            try {

                // Column positions are looked up by name once per query, and a missing column
                // throws instead of reading the wrong index.
                int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
                int _columnIndexOfDeeplink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deeplink");
                int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedTimestamp");
                _result = new ArrayList();
                while (_stmt.step()) {

                    boolean _tmp;
                    String _tmpId;
                    // Each text column is null-checked first, so SQL NULL becomes Java null
                    // without going through getText.
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    String _tmpMessage;
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage);
                    }
                    String _tmpDeeplink;
                    if (_stmt.isNull(_columnIndexOfDeeplink)) {
                        _tmpDeeplink = null;
                    } else {
                        _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink);
                    }
                    // Any nonzero stored value reads as true, so 1 from the insert and 1 from
                    // markPushMessagesRead both mean read.
                    final int _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsRead);
                    _tmp = _tmp_1 != 0;
                    final long _tmpReceivedTimestamp = _stmt.getLong(_columnIndexOfReceivedTimestamp);
                    _result.add(new PushMessageEntity(_tmpId, _tmpTitle, _tmpMessage, _tmpDeeplink, _tmp, _tmpReceivedTimestamp));
                }
            } finally {
                _stmt.close();
            }
            return _result;
        });
    }

    @Override
    public void insertPushMessage(final PushMessageEntity pushMessageEntity) {

        // performBlocking blocks the calling thread until the write transaction (readOnly false,
        // inTransaction true) finishes, unlike the suspending methods.
        DBUtil.performBlocking(
                this.database,
                false,
                true,
                conn -> PushMessageDaoImpl.this.insertPushMessage(pushMessageEntity, conn)
        );
    }


    @Override
    public Object getPushMessageById(final String pushMessageId, Continuation continuation) {
        final String _sql = "SELECT * FROM PushMessageEntity WHERE id = ?";
        // Read-only and without a transaction; the single id is parameter 1.
        return DBUtil.performSuspending(this.database, true, false, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {
                // A null id binds NULL, and because id = NULL is never true in SQL, the query then
                // finds no row and the method yields null.
                if (pushMessageId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, pushMessageId);
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
                final int _columnIndexOfDeeplink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deeplink");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedTimestamp");
                final PushMessageEntity _result;
                // Only the first matching row is read. With no match the result is null rather
                // than an exception.
                if (_stmt.step()) {

                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpMessage;
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage);
                    }
                    final String _tmpDeeplink;
                    if (_stmt.isNull(_columnIndexOfDeeplink)) {
                        _tmpDeeplink = null;
                    } else {
                        _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink);
                    }
                    final int _tmp = (int) _stmt.getLong(_columnIndexOfIsRead);
                    final boolean _tmpIsRead = _tmp != 0;
                    final long _tmpReceivedTimestamp = _stmt.getLong(_columnIndexOfReceivedTimestamp);
                    _result = new PushMessageEntity(_tmpId, _tmpTitle, _tmpMessage, _tmpDeeplink, _tmpIsRead, _tmpReceivedTimestamp);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }


    @Override
    public Object deleteAllPushMessages(Continuation continuation) {
        final String _sql = "DELETE FROM PushMessageEntity";
        // Write transaction that removes every row; observers of the table then get a new, empty
        // list.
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
    public Object markPushMessagesRead(final List pushMessageIds, Continuation continuation) {
        // The SQL is built once per call with one placeholder per id: for three ids it becomes
        // UPDATE PushMessageEntity SET isRead = 1 WHERE id IN (?,?,?). A null list throws
        // NullPointerException at size() before any database work.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE PushMessageEntity SET isRead = 1 WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, pushMessageIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performSuspending(this.database, false, true, conn -> {
            SQLiteStatement _stmt = conn.prepare(_sql);

            try {

                // Binding starts at index 1 and advances once per element in iteration order,
                // keeping indices aligned with the placeholders. Null elements bind NULL, which
                // matches no row, and a non-String element throws ClassCastException.
                int _argIndex = 1;
                for (Object _item : pushMessageIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, (String) _item);
                    }
                    _argIndex++;
                }
                // A single step executes the UPDATE. Rows whose id is not listed are left
                // unchanged, and no count is returned.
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
