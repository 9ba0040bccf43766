/*
 * Stores and reads one user profile and its linked manager in two SQLite tables through Room's
 * connection API. Writes go through two INSERT OR REPLACE adapters that bind each entity field to
 * a fixed placeholder position. Reads run SELECT * FROM ProfileEntity LIMIT 1, collect the row's
 * managerCode, fetch the matching ProfileManagerEntity rows in a second query, and pair the two
 * into a ProfileWithManager. The suspend-style public methods hand private helpers to DBUtil,
 * which supplies the connection, and getProfileFlow wraps the same read in a Flow tied to both
 * tables. One ListConverter instance serves the insert side and both read paths.
 */
package app.profile.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import profile.ProfileWithManager;
import ru.telnelio.wine.service.database.converters.ListConverter;
import ru.telnelio.wine.service.database.entity.profile.ProfileEntity;
import ru.telnelio.wine.service.database.entity.profile.ProfileManagerEntity;

/**
 * Implements ProfileRepository on a RoomDatabase. Every public method except getProfileFlow and
 * emptyList takes a Continuation and returns Object, which is the Java shape of a Kotlin suspend
 * function; DBUtil delivers the actual result through that continuation.
 */
public final class ProfileDaoImpl implements ProfileRepository {

  /**
   * Passed to DBUtil or FlowUtil by every public data method. No method here opens a connection
   * itself; each helper works on the connection it is given.
   */
  private final RoomDatabase database;

  /**
   * The same converter writes availableNotifications with toJson and reads it back with
   * fromString. The two calls must stay a matching pair, or a stored list will not round-trip.
   */
  private final ListConverter converter = new ListConverter();

  /**
   * Writes ProfileEntity rows through the anonymous class's bindEntity. Only writeProfile uses it.
   */
  private final EntityInsertAdapter profileInserter;

  /**
   * Writes ProfileManagerEntity rows and is used only by writeManager. Because it is separate from
   * profileInserter, saving a profile never writes its manager, and saving a manager never writes
   * a profile.
   */
  private final EntityInsertAdapter profileManagerInserter;


  /**
   * Only stores the database and builds the two insert adapters; no SQL runs here. The converter
   * field initializer has already run when this body starts, so the adapters can use converter
   * safely from their bind methods.
   */
  public ProfileDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The placeholder positions 1 to 30 in bindEntity follow the column order in createQuery(). Adding,
    // removing or reordering a column means changing both together, or values land in the wrong
    // columns. INSERT OR REPLACE means a row that clashes on a unique key replaces the stored one
    // instead of failing.
    this.profileInserter = new EntityInsertAdapter() {
      // The entity arrives untyped and is cast in the call below, so passing anything other than a
      // ProfileEntity to profileInserter fails with ClassCastException before any value is bound.
      @Override
      protected void bind(final SQLiteStatement statement,
          final Object entity) {
        bindEntity(statement, (ProfileEntity) entity);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ProfileEntity` (`id`,`login`,`showMyAddress`,`email`,`name`,`lastname`,`active`,`clientCode`,`personalPhone`,`personalPhoneFormatted`,`personalPhoto`,`personalGender`,`personalBirthday`,`isCardLoyalty`,`birthdayCanChanged`,`expert`,`groupCache`,`groupCacheName`,`age`,`goldId`,`allowPushNotification`,`allowSmsNotification`,`availableNotifications`,`isDeliveryAccess`,`loyaltyPoints`,`segmentId`,`qrLoyaltyCardNumber`,`loyaltyCardNumber`,`changePersonalDataMessage`,`managerCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      protected void bindEntity(final SQLiteStatement statement, final ProfileEntity entity) {
        // id has no null branch, so it always goes through bindLong. Every nullable field takes the bindNull
        // branch when its getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLogin());
        }
        // showMyAddress is a nullable Boolean and is the only three-state flag here. Null binds
        // NULL, true binds 1 and false binds 0, and the readers turn these back into null, true
        // and false.
        final Integer _tmp;
        if (entity.getShowMyAddress() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getShowMyAddress() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getEmail());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLastname());
        }
        if (entity.getActive() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getActive());
        }
        if (entity.getClientCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getClientCode());
        }
        if (entity.getPersonalPhone() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPersonalPhone());
        }
        if (entity.getPersonalPhoneFormatted() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPersonalPhoneFormatted());
        }
        if (entity.getPersonalPhoto() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getPersonalPhoto());
        }
        if (entity.getPersonalGender() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPersonalGender());
        }
        if (entity.getPersonalBirthday() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPersonalBirthday());
        }
        // isCardLoyalty, birthdayCanChanged and expert are primitive booleans, so they have no
        // null branch and always store 1 or 0. On read, any non-zero value becomes true again.
        final int _tmp_1 = entity.isCardLoyalty() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.getBirthdayCanChanged() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final int _tmp_3 = entity.getExpert() ? 1 : 0;
        statement.bindLong(16, _tmp_3);
        if (entity.getGroupCache() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getGroupCache());
        }
        if (entity.getGroupCacheName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getGroupCacheName());
        }
        if (entity.getAge() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getAge());
        }
        if (entity.getGoldId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getGoldId());
        }
        // The push and SMS flags use the same 1/0 encoding. A stored 0 reads back as false through
        // the != 0 test in the readers.
        final int _tmp_4 = entity.getAllowPushNotification() ? 1 : 0;
        statement.bindLong(21, _tmp_4);
        final int _tmp_5 = entity.getAllowSmsNotification() ? 1 : 0;
        statement.bindLong(22, _tmp_5);
        final String _tmp_6;
        // The converter output is checked instead of the list itself, so a null result from
        // toJson takes the bindNull branch.
        _tmp_6 = converter.toJson(entity.getAvailableNotifications());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_6);
        }
        // Position 24 is isDeliveryAccess. It sits between availableNotifications at 23 and
        // loyaltyPoints at 25, as in the column list.
        final int _tmp_7 = entity.isDeliveryAccess() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        if (entity.getLoyaltyPoints() == null) {
          statement.bindNull(25);
        } else {
          // loyaltyPoints and segmentId go through bindLong rather than bindText, matching the getLong reads on
          // the load side.
          statement.bindLong(25, entity.getLoyaltyPoints());
        }
        if (entity.getSegmentId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSegmentId());
        }
        if (entity.getQrLoyaltyCardNumber() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getQrLoyaltyCardNumber());
        }
        if (entity.getLoyaltyCardNumber() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getLoyaltyCardNumber());
        }
        if (entity.getChangePersonalDataMessage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getChangePersonalDataMessage());
        }
        // managerCode is the last bound value. It is also the key the readers pass to
        // loadManagers, so a null here means the profile is read back with a null manager.
        if (entity.getManagerCode() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getManagerCode());
        }
      }
    };
    // Bound positions 1 to 9 follow the column list in createQuery(). The getters drop the manager prefix,
    // so getEmail feeds managerEmail, getPhoto feeds managerPhoto, and so on.
    this.profileManagerInserter = new EntityInsertAdapter() {
      // The same cast rule applies as in the profile adapter: only ProfileManagerEntity instances
      // may be passed to profileManagerInserter.
      @Override
      protected void bind(final SQLiteStatement statement,
          final Object entity) {
        bindEntity(statement, (ProfileManagerEntity) entity);
      }

      @Override
      protected String createQuery() {
        // The bind order starts with managerCode at 1 and ends with isManagerWorkTime at 9.
        // loadManagers reads the same nine columns in the same order by fixed index.
        return "INSERT OR REPLACE INTO `ProfileManagerEntity` (`managerCode`,`managerEmail`,`managerPhoto`,`managerName`,`managerSurname`,`managerPhone`,`managerStartWorkTime`,`managerEndWorkTime`,`isManagerWorkTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      protected void bindEntity(final SQLiteStatement statement,
          final ProfileManagerEntity entity) {
        // managerCode is nullable on the manager side too. A manager saved with a null code can
        // never be found by loadManagers, because the profile readers only look up non-null codes.
        if (entity.getManagerCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getManagerCode());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getEmail());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPhoto());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSurname());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPhone());
        }
        if (entity.getStartWorkTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStartWorkTime());
        }
        if (entity.getEndWorkTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEndWorkTime());
        }
        // isWorkTime is a primitive boolean, so position 9 always gets 1 or 0 and never NULL.
        final int _tmp = entity.isWorkTime() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
  }

  /**
   * Fills the given map in place. Each key is a managerCode, and each matching
   * ProfileManagerEntity row replaces that key's value. Keys with no row keep the value they had,
   * which is null when called from the profile readers. The caller's open connection is reused, so
   * the query runs inside the same DBUtil or FlowUtil scope.
   */
  private void loadManagers(SQLiteConnection connection, ArrayMap<String, ProfileManagerEntity> map) {
    Set<String> keys = map.keySet();
    // An empty key set would produce an empty IN list, so the method returns before preparing any
    // SQL. This is the path taken when there is no profile row or its managerCode is null.
    if (keys.isEmpty()) {
      return;
    }

    // Each key takes one placeholder in the IN list below. More than 999 keys would go past
    // SQLite's long-standing default limit on bound parameters, so larger maps are passed to
    // RelationUtil.recursiveFetchArrayMap with loadManagersFromMap as the callback instead.
    if (map.size() > 999) {
      // The value returned by the callback is not used; only the entries loadManagers writes into
      // each map passed to it matter. That is why loadManagersFromMap only needs to return Unit.
      RelationUtil.recursiveFetchArrayMap(map, false,
          given -> loadManagersFromMap(connection, (ArrayMap<String, ProfileManagerEntity>) given));
      return;
    }

    // Builds one placeholder per key. For keys A, B and C the statement ends with IN (?,?,?), and
    // the loop below binds A, B and C to positions 1, 2 and 3 in the key set's iteration order.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(
        "SELECT `managerCode`,`managerEmail`,`managerPhoto`,`managerName`,`managerSurname`,`managerPhone`,`managerStartWorkTime`,`managerEndWorkTime`,`isManagerWorkTime` FROM `ProfileManagerEntity` WHERE `managerCode` IN (");
    // keys is the map's own key set, so this size equals map.size(). After the check above it is
    // at most 999, which keeps the placeholder count within the limit.
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      // A null key is bound as NULL. In SQL, managerCode IN (NULL) matches no row, so such a key
      // keeps its existing value. The profile readers never add null keys.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }

    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent. In that case the
      // map is left unchanged, and the statement is still closed in the finally block.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "managerCode");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows whose key is null or not in the map are skipped. Because the query filters on these
        // same keys, the check normally passes, and the put below replaces an existing value
        // instead of adding a key.
        if (_tmpKey != null && map.containsKey(_tmpKey)) {
        final String _tmpManagerCode;
        // Columns are read by fixed positions 0 to 8. This depends on the explicit column list in
        // the SELECT above rather than on column names, so reordering that list would shift every
        // field.
        if (_stmt.isNull(0)) {
          _tmpManagerCode = null;
        } else {
          _tmpManagerCode = _stmt.getText(0);
        }
        final String _tmpEmail;
        if (_stmt.isNull(1)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(1);
        }
        final String _tmpPhoto;
        if (_stmt.isNull(2)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _stmt.getText(2);
        }
        final String _tmpName;
        if (_stmt.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(3);
        }
        final String _tmpSurname;
        if (_stmt.isNull(4)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _stmt.getText(4);
        }
        final String _tmpPhone;
        if (_stmt.isNull(5)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _stmt.getText(5);
        }
        final String _tmpStartWorkTime;
        if (_stmt.isNull(6)) {
          _tmpStartWorkTime = null;
        } else {
          _tmpStartWorkTime = _stmt.getText(6);
        }
        final String _tmpEndWorkTime;
        if (_stmt.isNull(7)) {
          _tmpEndWorkTime = null;
        } else {
          _tmpEndWorkTime = _stmt.getText(7);
        }
        final boolean _tmpIsWorkTime;
        final int _tmp_23;
        // isManagerWorkTime has no isNull check. SQLite returns 0 for an integer read of NULL, so
        // a stored NULL becomes false, and any non-zero value, such as 1 or 2, becomes true.
        _tmp_23 = (int) (_stmt.getLong(8));
        _tmpIsWorkTime = _tmp_23 != 0;
        // If two rows shared a managerCode, the later row would overwrite the earlier one, so the
        // map ends with one manager per code.
        map.put(_tmpKey, new ProfileManagerEntity(_tmpManagerCode, _tmpEmail, _tmpPhoto, _tmpName, _tmpSurname, _tmpPhone, _tmpStartWorkTime, _tmpEndWorkTime, _tmpIsWorkTime));}
      }
    } finally {
      // The statement is closed once the map is filled. The map belongs to the caller and stays
      // usable after the return.
      _stmt.close();
    }
  }

  /**
   * Adapter that lets loadManagers be passed as the callback at 263; it returns Unit.INSTANCE because that
   * callback is expected to produce a value.
   */
  private Unit loadManagersFromMap(SQLiteConnection connection, ArrayMap<String, ProfileManagerEntity> map) {
    loadManagers(connection, map);
    return Unit.INSTANCE;
  }

  /**
   * Reads at most one profile and its manager on the connection DBUtil supplies, and returns null
   * when ProfileEntity has no rows. Two passes over one prepared statement are needed because the
   * manager codes must be known before loadManagers runs its own query; the profile is then built
   * from the rewound statement.
   */
  private ProfileWithManager loadFirstProfile(
      final SQLiteConnection connection) {
    // With LIMIT 1 the first-pass loop runs at most once, so the manager map gets at most one key.
    final String _sql = "SELECT * FROM ProfileEntity LIMIT 1";
    final SQLiteStatement _stmt = connection.prepare(_sql);
    try {
      // Column positions are looked up by name because the query uses SELECT *.
      // getColumnIndexOrThrow throws if any of these 30 columns is missing from the table, before
      // any row is read.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "login");
      final int _cursorIndexOfShowMyAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showMyAddress");
      final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastname");
      final int _cursorIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _cursorIndexOfClientCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientCode");
      final int _cursorIndexOfPersonalPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalPhone");
      final int _cursorIndexOfPersonalPhoneFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalPhoneFormatted");
      final int _cursorIndexOfPersonalPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalPhoto");
      final int _cursorIndexOfPersonalGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalGender");
      final int _cursorIndexOfPersonalBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalBirthday");
      final int _cursorIndexOfIsCardLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardLoyalty");
      final int _cursorIndexOfBirthdayCanChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthdayCanChanged");
      final int _cursorIndexOfExpert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expert");
      final int _cursorIndexOfGroupCache = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupCache");
      final int _cursorIndexOfGroupCacheName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupCacheName");
      final int _cursorIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
      final int _cursorIndexOfGoldId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goldId");
      final int _cursorIndexOfAllowPushNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowPushNotification");
      final int _cursorIndexOfAllowSmsNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowSmsNotification");
      final int _cursorIndexOfAvailableNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableNotifications");
      final int _cursorIndexOfIsDeliveryAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeliveryAccess");
      final int _cursorIndexOfLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loyaltyPoints");
      final int _cursorIndexOfSegmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segmentId");
      final int _cursorIndexOfQrLoyaltyCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qrLoyaltyCardNumber");
      final int _cursorIndexOfLoyaltyCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loyaltyCardNumber");
      final int _cursorIndexOfChangePersonalDataMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changePersonalDataMessage");
      final int _cursorIndexOfManagerCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "managerCode");
      // First pass collects the manager codes, second pass builds the profile
      final ArrayMap<String, ProfileManagerEntity> _managerMap = new ArrayMap<>();
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfManagerCode);
        }
        // A profile with a null managerCode adds nothing to the map. loadManagers then returns
        // early, and the result carries a null manager.
        if (_tmpKey != null) {
          _managerMap.put(_tmpKey, null);
        }
      }
      // reset rewinds the statement to before its first row. Without it, the step below would
      // follow the finished first pass and return false, and the method would return null even
      // when a profile exists.
      _stmt.reset();
      // Runs while _stmt is still open on the same connection. When it returns, each key in the
      // map holds either its manager or still null.
      loadManagers(connection, _managerMap);
      final ProfileWithManager _result;
      // A false result here means the table is empty, and the method returns null. A
      // ProfileWithManager with a null entity is never built.
      if (_stmt.step()) {
        final ProfileEntity _entity;
        final int _tmpId;
        // id is read without a null check and narrowed from long to int. For example, a stored
        // 4294967297 would come back as 1 after the cast.
        _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
        final String _tmpLogin;
        if (_stmt.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _stmt.getText(_cursorIndexOfLogin);
        }
        // showMyAddress keeps three states on read: NULL gives null, 0 gives false, and any other
        // integer gives true. This mirrors the nullable bind on write.
        final Boolean _tmpShowMyAddress;
        final Integer _tmp;
        if (_stmt.isNull(_cursorIndexOfShowMyAddress)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_cursorIndexOfShowMyAddress));
        }
        if (_tmp == null) {
          _tmpShowMyAddress = null;
        } else {
          _tmpShowMyAddress = _tmp != 0;
        }
        final String _tmpEmail;
        if (_stmt.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        final String _tmpLastname;
        if (_stmt.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _stmt.getText(_cursorIndexOfLastname);
        }
        final String _tmpActive;
        if (_stmt.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _stmt.getText(_cursorIndexOfActive);
        }
        final String _tmpClientCode;
        if (_stmt.isNull(_cursorIndexOfClientCode)) {
          _tmpClientCode = null;
        } else {
          _tmpClientCode = _stmt.getText(_cursorIndexOfClientCode);
        }
        final String _tmpPersonalPhone;
        if (_stmt.isNull(_cursorIndexOfPersonalPhone)) {
          _tmpPersonalPhone = null;
        } else {
          _tmpPersonalPhone = _stmt.getText(_cursorIndexOfPersonalPhone);
        }
        final String _tmpPersonalPhoneFormatted;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoneFormatted)) {
          _tmpPersonalPhoneFormatted = null;
        } else {
          _tmpPersonalPhoneFormatted = _stmt.getText(_cursorIndexOfPersonalPhoneFormatted);
        }
        final String _tmpPersonalPhoto;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoto)) {
          _tmpPersonalPhoto = null;
        } else {
          _tmpPersonalPhoto = _stmt.getText(_cursorIndexOfPersonalPhoto);
        }
        final String _tmpPersonalGender;
        if (_stmt.isNull(_cursorIndexOfPersonalGender)) {
          _tmpPersonalGender = null;
        } else {
          _tmpPersonalGender = _stmt.getText(_cursorIndexOfPersonalGender);
        }
        final String _tmpPersonalBirthday;
        if (_stmt.isNull(_cursorIndexOfPersonalBirthday)) {
          _tmpPersonalBirthday = null;
        } else {
          _tmpPersonalBirthday = _stmt.getText(_cursorIndexOfPersonalBirthday);
        }
        // Primitive booleans are read without an isNull check. Any non-zero stored value, for
        // example 2, reads back as true, and 0 reads back as false.
        final boolean _tmpIsCardLoyalty;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsCardLoyalty));
        _tmpIsCardLoyalty = _tmp_1 != 0;
        final boolean _tmpBirthdayCanChanged;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfBirthdayCanChanged));
        _tmpBirthdayCanChanged = _tmp_2 != 0;
        final boolean _tmpIsExpert;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfExpert));
        _tmpIsExpert = _tmp_3 != 0;
        final String _tmpGroupCache;
        if (_stmt.isNull(_cursorIndexOfGroupCache)) {
          _tmpGroupCache = null;
        } else {
          _tmpGroupCache = _stmt.getText(_cursorIndexOfGroupCache);
        }
        final String _tmpGroupCacheName;
        if (_stmt.isNull(_cursorIndexOfGroupCacheName)) {
          _tmpGroupCacheName = null;
        } else {
          _tmpGroupCacheName = _stmt.getText(_cursorIndexOfGroupCacheName);
        }
        final String _tmpAge;
        if (_stmt.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _stmt.getText(_cursorIndexOfAge);
        }
        final String _tmpGoldId;
        if (_stmt.isNull(_cursorIndexOfGoldId)) {
          _tmpGoldId = null;
        } else {
          _tmpGoldId = _stmt.getText(_cursorIndexOfGoldId);
        }
        final boolean _tmpAllowPushNotification;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfAllowPushNotification));
        _tmpAllowPushNotification = _tmp_4 != 0;
        final boolean _tmpAllowSmsNotification;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfAllowSmsNotification));
        _tmpAllowSmsNotification = _tmp_5 != 0;
        final List<String> _tmpAvailableNotifications;
        final String _tmp_6;
        if (_stmt.isNull(_cursorIndexOfAvailableNotifications)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_cursorIndexOfAvailableNotifications);
        }
        // fromString receives null when the column is null, so the null case is left to the
        // converter.
        _tmpAvailableNotifications = converter.fromString(_tmp_6);
        final boolean _tmpIsDeliveryAccess;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsDeliveryAccess));
        _tmpIsDeliveryAccess = _tmp_7 != 0;
        final Integer _tmpLoyaltyPoints;
        if (_stmt.isNull(_cursorIndexOfLoyaltyPoints)) {
          _tmpLoyaltyPoints = null;
        } else {
          // loyaltyPoints is narrowed from long to int like id, so values outside the int range
          // wrap. A NULL column is kept as a null Integer.
          _tmpLoyaltyPoints = (int) (_stmt.getLong(_cursorIndexOfLoyaltyPoints));
        }
        final Integer _tmpSegmentId;
        if (_stmt.isNull(_cursorIndexOfSegmentId)) {
          _tmpSegmentId = null;
        } else {
          _tmpSegmentId = (int) (_stmt.getLong(_cursorIndexOfSegmentId));
        }
        final String _tmpQrLoyaltyCardNumber;
        if (_stmt.isNull(_cursorIndexOfQrLoyaltyCardNumber)) {
          _tmpQrLoyaltyCardNumber = null;
        } else {
          _tmpQrLoyaltyCardNumber = _stmt.getText(_cursorIndexOfQrLoyaltyCardNumber);
        }
        final String _tmpLoyaltyCardNumber;
        if (_stmt.isNull(_cursorIndexOfLoyaltyCardNumber)) {
          _tmpLoyaltyCardNumber = null;
        } else {
          _tmpLoyaltyCardNumber = _stmt.getText(_cursorIndexOfLoyaltyCardNumber);
        }
        final String _tmpChangePersonalDataMessage;
        if (_stmt.isNull(_cursorIndexOfChangePersonalDataMessage)) {
          _tmpChangePersonalDataMessage = null;
        } else {
          _tmpChangePersonalDataMessage = _stmt.getText(_cursorIndexOfChangePersonalDataMessage);
        }
        final String _tmpManagerCode;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpManagerCode = null;
        } else {
          _tmpManagerCode = _stmt.getText(_cursorIndexOfManagerCode);
        }
        // The 30 constructor arguments follow the column order of the insert statement. Swapping
        // two arguments of the same type, such as two Strings, would still compile but would put
        // values in the wrong fields.
        _entity = new ProfileEntity(_tmpId,_tmpLogin,_tmpShowMyAddress,_tmpEmail,_tmpName,_tmpLastname,_tmpActive,_tmpClientCode,_tmpPersonalPhone,_tmpPersonalPhoneFormatted,_tmpPersonalPhoto,_tmpPersonalGender,_tmpPersonalBirthday,_tmpIsCardLoyalty,_tmpBirthdayCanChanged,_tmpIsExpert,_tmpGroupCache,_tmpGroupCacheName,_tmpAge,_tmpGoldId,_tmpAllowPushNotification,_tmpAllowSmsNotification,_tmpAvailableNotifications,_tmpIsDeliveryAccess,_tmpLoyaltyPoints,_tmpSegmentId,_tmpQrLoyaltyCardNumber,_tmpLoyaltyCardNumber,_tmpChangePersonalDataMessage,_tmpManagerCode);
        final ProfileManagerEntity _tmpManager_1;
        final String _tmpKey_1;
        // managerCode is read a second time to look up the manager. The same column value was also
        // passed to the entity above.
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfManagerCode);
        }
        if (_tmpKey_1 != null) {
          // get returns null both when the code had no ProfileManagerEntity row and when
          // loadManagers left the value untouched. Callers therefore see a missing manager as a
          // null field, not as an exception.
          _tmpManager_1 = _managerMap.get(_tmpKey_1);
        } else {
          _tmpManager_1 = null;
        }
        // The entity in the result is never null; only the manager may be.
        _result = new ProfileWithManager(_entity, _tmpManager_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Performs the same two-pass read as loadFirstProfile and returns the same shape. getProfileFlow
   * calls this method while fetchProfile calls loadFirstProfile, so a change to how a profile is
   * read must be made in both methods, or the Flow and the one-shot fetch will disagree.
   */
  private ProfileWithManager fetchFirstProfile(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM ProfileEntity LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "login");
      final int _cursorIndexOfShowMyAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showMyAddress");
      final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastname");
      final int _cursorIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _cursorIndexOfClientCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientCode");
      final int _cursorIndexOfPersonalPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalPhone");
      final int _cursorIndexOfPersonalPhoneFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalPhoneFormatted");
      final int _cursorIndexOfPersonalPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalPhoto");
      final int _cursorIndexOfPersonalGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalGender");
      final int _cursorIndexOfPersonalBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalBirthday");
      final int _cursorIndexOfIsCardLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardLoyalty");
      final int _cursorIndexOfBirthdayCanChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthdayCanChanged");
      final int _cursorIndexOfExpert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expert");
      final int _cursorIndexOfGroupCache = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupCache");
      final int _cursorIndexOfGroupCacheName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupCacheName");
      final int _cursorIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
      final int _cursorIndexOfGoldId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goldId");
      final int _cursorIndexOfAllowPushNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowPushNotification");
      final int _cursorIndexOfAllowSmsNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowSmsNotification");
      final int _cursorIndexOfAvailableNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableNotifications");
      final int _cursorIndexOfIsDeliveryAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeliveryAccess");
      final int _cursorIndexOfLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loyaltyPoints");
      final int _cursorIndexOfSegmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segmentId");
      final int _cursorIndexOfQrLoyaltyCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qrLoyaltyCardNumber");
      final int _cursorIndexOfLoyaltyCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loyaltyCardNumber");
      final int _cursorIndexOfChangePersonalDataMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changePersonalDataMessage");
      final int _cursorIndexOfManagerCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "managerCode");
      // First pass collects the manager codes, second pass builds the profile
      final ArrayMap<String, ProfileManagerEntity> _managerMap = new ArrayMap<>();
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfManagerCode);
        }
        if (_tmpKey != null) {
          _managerMap.put(_tmpKey, null);
        }
      }
      // This is the same rewind as in loadFirstProfile. Without it, the Flow would emit null even
      // though a profile exists.
      _stmt.reset();
      loadManagers(_connection, _managerMap);
      final ProfileWithManager _result;
      if (_stmt.step()) {
        final ProfileEntity _entity;
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
        final String _tmpLogin;
        if (_stmt.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _stmt.getText(_cursorIndexOfLogin);
        }
        final Boolean _tmpShowMyAddress;
        final Integer _tmp;
        if (_stmt.isNull(_cursorIndexOfShowMyAddress)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_cursorIndexOfShowMyAddress));
        }
        if (_tmp == null) {
          _tmpShowMyAddress = null;
        } else {
          _tmpShowMyAddress = _tmp != 0;
        }
        final String _tmpEmail;
        if (_stmt.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        final String _tmpLastname;
        if (_stmt.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _stmt.getText(_cursorIndexOfLastname);
        }
        final String _tmpActive;
        if (_stmt.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _stmt.getText(_cursorIndexOfActive);
        }
        final String _tmpClientCode;
        if (_stmt.isNull(_cursorIndexOfClientCode)) {
          _tmpClientCode = null;
        } else {
          _tmpClientCode = _stmt.getText(_cursorIndexOfClientCode);
        }
        final String _tmpPersonalPhone;
        if (_stmt.isNull(_cursorIndexOfPersonalPhone)) {
          _tmpPersonalPhone = null;
        } else {
          _tmpPersonalPhone = _stmt.getText(_cursorIndexOfPersonalPhone);
        }
        final String _tmpPersonalPhoneFormatted;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoneFormatted)) {
          _tmpPersonalPhoneFormatted = null;
        } else {
          _tmpPersonalPhoneFormatted = _stmt.getText(_cursorIndexOfPersonalPhoneFormatted);
        }
        final String _tmpPersonalPhoto;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoto)) {
          _tmpPersonalPhoto = null;
        } else {
          _tmpPersonalPhoto = _stmt.getText(_cursorIndexOfPersonalPhoto);
        }
        final String _tmpPersonalGender;
        if (_stmt.isNull(_cursorIndexOfPersonalGender)) {
          _tmpPersonalGender = null;
        } else {
          _tmpPersonalGender = _stmt.getText(_cursorIndexOfPersonalGender);
        }
        final String _tmpPersonalBirthday;
        if (_stmt.isNull(_cursorIndexOfPersonalBirthday)) {
          _tmpPersonalBirthday = null;
        } else {
          _tmpPersonalBirthday = _stmt.getText(_cursorIndexOfPersonalBirthday);
        }
        final boolean _tmpIsCardLoyalty;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsCardLoyalty));
        _tmpIsCardLoyalty = _tmp_1 != 0;
        final boolean _tmpBirthdayCanChanged;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfBirthdayCanChanged));
        _tmpBirthdayCanChanged = _tmp_2 != 0;
        final boolean _tmpIsExpert;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfExpert));
        _tmpIsExpert = _tmp_3 != 0;
        final String _tmpGroupCache;
        if (_stmt.isNull(_cursorIndexOfGroupCache)) {
          _tmpGroupCache = null;
        } else {
          _tmpGroupCache = _stmt.getText(_cursorIndexOfGroupCache);
        }
        final String _tmpGroupCacheName;
        if (_stmt.isNull(_cursorIndexOfGroupCacheName)) {
          _tmpGroupCacheName = null;
        } else {
          _tmpGroupCacheName = _stmt.getText(_cursorIndexOfGroupCacheName);
        }
        final String _tmpAge;
        if (_stmt.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _stmt.getText(_cursorIndexOfAge);
        }
        final String _tmpGoldId;
        if (_stmt.isNull(_cursorIndexOfGoldId)) {
          _tmpGoldId = null;
        } else {
          _tmpGoldId = _stmt.getText(_cursorIndexOfGoldId);
        }
        final boolean _tmpAllowPushNotification;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfAllowPushNotification));
        _tmpAllowPushNotification = _tmp_4 != 0;
        final boolean _tmpAllowSmsNotification;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfAllowSmsNotification));
        _tmpAllowSmsNotification = _tmp_5 != 0;
        final List<String> _tmpAvailableNotifications;
        final String _tmp_6;
        if (_stmt.isNull(_cursorIndexOfAvailableNotifications)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_cursorIndexOfAvailableNotifications);
        }
        // Same converter call as in loadFirstProfile: a NULL column passes null straight to
        // fromString.
        _tmpAvailableNotifications = converter.fromString(_tmp_6);
        final boolean _tmpIsDeliveryAccess;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsDeliveryAccess));
        _tmpIsDeliveryAccess = _tmp_7 != 0;
        final Integer _tmpLoyaltyPoints;
        if (_stmt.isNull(_cursorIndexOfLoyaltyPoints)) {
          _tmpLoyaltyPoints = null;
        } else {
          _tmpLoyaltyPoints = (int) (_stmt.getLong(_cursorIndexOfLoyaltyPoints));
        }
        final Integer _tmpSegmentId;
        if (_stmt.isNull(_cursorIndexOfSegmentId)) {
          _tmpSegmentId = null;
        } else {
          _tmpSegmentId = (int) (_stmt.getLong(_cursorIndexOfSegmentId));
        }
        final String _tmpQrLoyaltyCardNumber;
        if (_stmt.isNull(_cursorIndexOfQrLoyaltyCardNumber)) {
          _tmpQrLoyaltyCardNumber = null;
        } else {
          _tmpQrLoyaltyCardNumber = _stmt.getText(_cursorIndexOfQrLoyaltyCardNumber);
        }
        final String _tmpLoyaltyCardNumber;
        if (_stmt.isNull(_cursorIndexOfLoyaltyCardNumber)) {
          _tmpLoyaltyCardNumber = null;
        } else {
          _tmpLoyaltyCardNumber = _stmt.getText(_cursorIndexOfLoyaltyCardNumber);
        }
        final String _tmpChangePersonalDataMessage;
        if (_stmt.isNull(_cursorIndexOfChangePersonalDataMessage)) {
          _tmpChangePersonalDataMessage = null;
        } else {
          _tmpChangePersonalDataMessage = _stmt.getText(_cursorIndexOfChangePersonalDataMessage);
        }
        final String _tmpManagerCode;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpManagerCode = null;
        } else {
          _tmpManagerCode = _stmt.getText(_cursorIndexOfManagerCode);
        }
        // The argument order must stay identical to loadFirstProfile's constructor call and to the
        // insert column order.
        _entity = new ProfileEntity(_tmpId,_tmpLogin,_tmpShowMyAddress,_tmpEmail,_tmpName,_tmpLastname,_tmpActive,_tmpClientCode,_tmpPersonalPhone,_tmpPersonalPhoneFormatted,_tmpPersonalPhoto,_tmpPersonalGender,_tmpPersonalBirthday,_tmpIsCardLoyalty,_tmpBirthdayCanChanged,_tmpIsExpert,_tmpGroupCache,_tmpGroupCacheName,_tmpAge,_tmpGoldId,_tmpAllowPushNotification,_tmpAllowSmsNotification,_tmpAvailableNotifications,_tmpIsDeliveryAccess,_tmpLoyaltyPoints,_tmpSegmentId,_tmpQrLoyaltyCardNumber,_tmpLoyaltyCardNumber,_tmpChangePersonalDataMessage,_tmpManagerCode);
        final ProfileManagerEntity _tmpManager_1;
        final String _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfManagerCode);
        }
        if (_tmpKey_1 != null) {
          _tmpManager_1 = _managerMap.get(_tmpKey_1);
        } else {
          _tmpManager_1 = null;
        }
        _result = new ProfileWithManager(_entity, _tmpManager_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns Unit.INSTANCE so the write fits the callback shape expected by DBUtil.performSuspending.
   */
  private Unit writeManager(ProfileManagerEntity profile, SQLiteConnection _connection) {
    profileManagerInserter.insert(_connection, profile);
    return Unit.INSTANCE;
  }

  /**
   * Counterpart of writeManager for ProfileEntity, returning Unit for the same callback reason. It
   * writes only the profile row, so the manager must be saved separately through
   * saveProfileManager.
   */
  private Unit writeProfile(ProfileEntity profile, SQLiteConnection _connection) {
    profileInserter.insert(_connection, profile);
    return Unit.INSTANCE;
  }

  /**
   * Reaches the ProfileRepository default implementation of updateProfile through super, because
   * the override below replaces it on this class. The override calls this inside a transaction, so
   * whatever writes the default body makes are committed or rolled back together.
   */
  private Object upsertDefault(ProfileWithManager profileWithManager, Continuation continuation) {
    return ProfileRepository.super.updateProfile(profileWithManager, continuation);
  }

  /**
   * DBUtil receives the caller's continuation and resumes the caller after the transaction
   * finishes. The default body runs with the continuation that DBUtil supplies inside the
   * transaction, so its suspending steps stay inside it.
   */
  @Override
  public Object updateProfile(final ProfileWithManager profileWithManager,
      final Continuation continuation) {
    // Unlike the other public methods, this goes through DBUtil.performInTransactionSuspending, and the lambda passes its
    // argument on as the continuation.
    return DBUtil.performInTransactionSuspending(database, given -> upsertDefault(profileWithManager, (Continuation) given), continuation);
  }

  /**
   * Performs a one-shot read of the first profile with its manager, and returns null for an empty
   * table. The first flag marks the work as read-only and the second runs it in a transaction, so
   * both queries in loadFirstProfile see one consistent state.
   */
  @Override
  public Object fetchProfile(final Continuation continuation) {
    return DBUtil.performSuspending(database, true, true, given -> loadFirstProfile((SQLiteConnection) given), continuation);
  }

  /**
   * Saves only the manager row, on a writable connection inside a transaction. It does not touch
   * ProfileEntity, so the readers pair the two only if the profile's managerCode equals this
   * entity's managerCode.
   */
  @Override
  public Object saveProfileManager(final ProfileManagerEntity profile,
      final Continuation continuation) {
    return DBUtil.performSuspending(database, false, true, given -> writeManager(profile, (SQLiteConnection) given), continuation);
  }

  /**
   * The returned Flow runs fetchFirstProfile and emits its result, including null when there is no
   * profile. Room runs the query again when either listed table changes.
   */
  @Override
  public Flow getProfileFlow() {
    // Lists both tables that fetchFirstProfile reads: ProfileEntity for the row and
    // ProfileManagerEntity for its manager. A table dropped from this array would no longer appear
    // in the set given to FlowUtil.createFlow.
    return FlowUtil.createFlow(database, true, new String[] {"ProfileManagerEntity", "ProfileEntity"},
        given -> fetchFirstProfile((SQLiteConnection) given));
  }

  /**
   * Writes the profile row only. availableNotifications passes through the shared converter during
   * binding, and no manager row for the profile's managerCode is created here.
   */
  @Override
  public Object saveProfile(final ProfileEntity profile,
      final Continuation continuation) {
    return DBUtil.performSuspending(database, false, true, given -> writeProfile(profile, (SQLiteConnection) given), continuation);
  }

  /**
   * Deletes every ProfileEntity row but leaves ProfileManagerEntity untouched, so manager rows
   * stay until they are overwritten. Afterwards fetchProfile returns null, and getProfileFlow
   * yields null on its next run.
   */
  @Override
  public Object clearProfile(final Continuation continuation) {
    return DBUtil.performSuspending(database, false, true, given -> {
      // There is no WHERE clause, so every profile row is removed, not only the one the readers
      // return.
      final String _sql = "DELETE FROM ProfileEntity";
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        // DELETE produces no result rows, so a single step executes it, and the boolean that step
        // returns is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Returns the shared immutable empty list from Collections, so any attempt to add to the result
   * throws UnsupportedOperationException.
   */
  public static List<Object> emptyList() {
    return Collections.emptyList();
  }
}
