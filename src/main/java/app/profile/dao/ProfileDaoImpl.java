package app.profile.dao;

import B2.i_2;
import B2.x_2;

import D2.j_2;

import H2.k_2;
import H2.o_2;

import I5.C_2;

import J2.b_2;
import J2.e_2;

import androidx.collection.ArrayMap;

import k6.f_2;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import profile.ProfileWithManager;
import ru.telnelio.wine.service.database.converters.ListConverter;
import ru.telnelio.wine.service.database.entity.profile.ProfileEntity;
import ru.telnelio.wine.service.database.entity.profile.ProfileManagerEntity;

/**
 * Repository for a single stored profile and its manager. The two tables are linked only by the
 * managerCode string, and no foreign key is visible here.
 */
public final class ProfileDaoImpl implements ProfileRepository {

  private final x_2 database;

  /**
   * The same converter writes availableNotifications with toJson2 and reads it back with
   * fromJson2. The two calls must stay a matching pair, or a stored list will not round-trip.
   */
  private final ListConverter converter = new ListConverter();

  private final i_2 profileInserter;

  private final i_2 profileManagerInserter;

  private final B2.g_2 sharedStatement;

  public ProfileDaoImpl(final x_2 database) {
    this.database = database;
    // The placeholder positions 1 to 30 in bindEntity follow the column order in b(). Adding,
    // removing or reordering a column means changing both together, or values land in the wrong
    // columns. INSERT OR REPLACE means a row that clashes on a unique key replaces the stored one
    // instead of failing.
    this.profileInserter = new i_2() {
      @Override
      protected void a(final e_2 statement,
          final Object entity) {
        bindEntity(statement, (ProfileEntity) entity);
      }

      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `ProfileEntity` (`id`,`login`,`showMyAddress`,`email`,`name`,`lastname`,`active`,`clientCode`,`personalPhone`,`personalPhoneFormatted`,`personalPhoto`,`personalGender`,`personalBirthday`,`isCardLoyalty`,`birthdayCanChanged`,`expert`,`groupCache`,`groupCacheName`,`age`,`goldId`,`allowPushNotification`,`allowSmsNotification`,`availableNotifications`,`isDeliveryAccess`,`loyaltyPoints`,`segmentId`,`qrLoyaltyCardNumber`,`loyaltyCardNumber`,`changePersonalDataMessage`,`managerCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      protected void bindEntity(final e_2 statement, final ProfileEntity entity) {
        // id has no null branch, so it always goes through g. Every nullable field takes the j
        // branch when its getter returns null.
        statement.g(1, entity.getId());
        if (entity.getLogin() == null) {
          statement.j(2);
        } else {
          statement.F(2, entity.getLogin());
        }
        // showMyAddress is tri-state: null stays null, true becomes 1 and false becomes 0. The
        // read side turns any nonzero value back into true.
        final Integer _tmp;
        if (entity.getShowMyAddress() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getShowMyAddress() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.j(3);
        } else {
          statement.g(3, _tmp);
        }
        if (entity.getEmail() == null) {
          statement.j(4);
        } else {
          statement.F(4, entity.getEmail());
        }
        if (entity.getName() == null) {
          statement.j(5);
        } else {
          statement.F(5, entity.getName());
        }
        if (entity.getLastname() == null) {
          statement.j(6);
        } else {
          statement.F(6, entity.getLastname());
        }
        if (entity.getActive() == null) {
          statement.j(7);
        } else {
          // active is written through F like the other string fields and is read back as a String,
          // not as a flag.
          statement.F(7, entity.getActive());
        }
        if (entity.getClientCode() == null) {
          statement.j(8);
        } else {
          statement.F(8, entity.getClientCode());
        }
        if (entity.getPersonalPhone() == null) {
          statement.j(9);
        } else {
          statement.F(9, entity.getPersonalPhone());
        }
        if (entity.getPersonalPhoneFormatted() == null) {
          statement.j(10);
        } else {
          statement.F(10, entity.getPersonalPhoneFormatted());
        }
        if (entity.getPersonalPhoto() == null) {
          statement.j(11);
        } else {
          statement.F(11, entity.getPersonalPhoto());
        }
        if (entity.getPersonalGender() == null) {
          statement.j(12);
        } else {
          statement.F(12, entity.getPersonalGender());
        }
        if (entity.getPersonalBirthday() == null) {
          statement.j(13);
        } else {
          statement.F(13, entity.getPersonalBirthday());
        }
        // These fields have no null branch and are always stored as 1 or 0. The readers treat any
        // nonzero value as true.
        final int _tmp_1 = entity.isCardLoyalty() ? 1 : 0;
        statement.g(14, _tmp_1);
        final int _tmp_2 = entity.isBirthdayCanChanged() ? 1 : 0;
        statement.g(15, _tmp_2);
        final int _tmp_3 = entity.isExpert() ? 1 : 0;
        statement.g(16, _tmp_3);
        if (entity.getGroupCache() == null) {
          statement.j(17);
        } else {
          statement.F(17, entity.getGroupCache());
        }
        if (entity.getGroupCacheName() == null) {
          statement.j(18);
        } else {
          statement.F(18, entity.getGroupCacheName());
        }
        if (entity.getAge() == null) {
          statement.j(19);
        } else {
          statement.F(19, entity.getAge());
        }
        if (entity.getGoldId() == null) {
          statement.j(20);
        } else {
          statement.F(20, entity.getGoldId());
        }
        final int _tmp_4 = entity.isAllowPushNotification() ? 1 : 0;
        statement.g(21, _tmp_4);
        final int _tmp_5 = entity.isAllowSmsNotification() ? 1 : 0;
        statement.g(22, _tmp_5);
        final String _tmp_6;
        // The converter output is checked instead of the list itself, so a null result from
        // toJson2 takes the j branch.
        _tmp_6 = converter.toJson2(entity.getAvailableNotifications());
        if (_tmp_6 == null) {
          statement.j(23);
        } else {
          statement.F(23, _tmp_6);
        }
        final int _tmp_7 = entity.isDeliveryAccess() ? 1 : 0;
        statement.g(24, _tmp_7);
        if (entity.getLoyaltyPoints() == null) {
          statement.j(25);
        } else {
          // loyaltyPoints and segmentId go through g rather than F, matching the getLong reads on
          // the load side.
          statement.g(25, entity.getLoyaltyPoints());
        }
        if (entity.getSegmentId() == null) {
          statement.j(26);
        } else {
          statement.g(26, entity.getSegmentId());
        }
        if (entity.getQrLoyaltyCardNumber() == null) {
          statement.j(27);
        } else {
          statement.F(27, entity.getQrLoyaltyCardNumber());
        }
        if (entity.getLoyaltyCardNumber() == null) {
          statement.j(28);
        } else {
          statement.F(28, entity.getLoyaltyCardNumber());
        }
        if (entity.getChangePersonalDataMessage() == null) {
          statement.j(29);
        } else {
          statement.F(29, entity.getChangePersonalDataMessage());
        }
        if (entity.getManagerCode() == null) {
          statement.j(30);
        } else {
          statement.F(30, entity.getManagerCode());
        }
      }
    };
    // Bound positions 1 to 9 follow the column list in b(). The getters drop the manager prefix,
    // so getEmail feeds managerEmail, getPhoto feeds managerPhoto, and so on.
    this.profileManagerInserter = new i_2() {
      @Override
      protected void a(final e_2 statement,
          final Object entity) {
        bindEntity(statement, (ProfileManagerEntity) entity);
      }

      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `ProfileManagerEntity` (`managerCode`,`managerEmail`,`managerPhoto`,`managerName`,`managerSurname`,`managerPhone`,`managerStartWorkTime`,`managerEndWorkTime`,`isManagerWorkTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      protected void bindEntity(final e_2 statement,
          final ProfileManagerEntity entity) {
        if (entity.getManagerCode() == null) {
          statement.j(1);
        } else {
          statement.F(1, entity.getManagerCode());
        }
        if (entity.getEmail() == null) {
          statement.j(2);
        } else {
          statement.F(2, entity.getEmail());
        }
        if (entity.getPhoto() == null) {
          statement.j(3);
        } else {
          statement.F(3, entity.getPhoto());
        }
        if (entity.getName() == null) {
          statement.j(4);
        } else {
          statement.F(4, entity.getName());
        }
        if (entity.getSurname() == null) {
          statement.j(5);
        } else {
          statement.F(5, entity.getSurname());
        }
        if (entity.getPhone() == null) {
          statement.j(6);
        } else {
          statement.F(6, entity.getPhone());
        }
        if (entity.getStartWorkTime() == null) {
          statement.j(7);
        } else {
          statement.F(7, entity.getStartWorkTime());
        }
        if (entity.getEndWorkTime() == null) {
          statement.j(8);
        } else {
          statement.F(8, entity.getEndWorkTime());
        }
        // isWorkTime has no null branch and is stored as 1 or 0.
        final int _tmp = entity.isWorkTime() ? 1 : 0;
        statement.g(9, _tmp);
      }
    };
    this.sharedStatement = new B2.g_2() {};
  }

  /**
   * Fills the values of the given map in place, keyed by managerCode. Keys with no matching row
   * keep their null value, so callers must expect null managers. An empty map returns without
   * running any query.
   */
  private void loadManagers(b_2 connection, ArrayMap<String, ProfileManagerEntity> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }

    // Each key takes one placeholder in the IN list below. More than 999 keys would go past
    // SQLite's long-standing default limit on bound parameters, so larger maps are passed to
    // H2.i_2.a with loadManagersFromMap as the callback instead.
    if (map.size() > 999) {
      H2.i_2.a(map, false,
          given -> loadManagersFromMap(connection, (ArrayMap<String, ProfileManagerEntity>) given));
      return;
    }

    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(
        "SELECT `managerCode`,`managerEmail`,`managerPhoto`,`managerName`,`managerSurname`,`managerPhone`,`managerStartWorkTime`,`managerEndWorkTime`,`isManagerWorkTime` FROM `ProfileManagerEntity` WHERE `managerCode` IN (");
    final int _inputSize = keys.size();
    // The loop below binds keys.size() arguments starting at index 1, so the text appended here
    // must hold exactly that many placeholders.
    o_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final e_2 _stmt = connection.L0(_sql);
    int _argIndex = 1;
    // Binding order follows the key set's iteration order. An IN list does not depend on order.
    for (String _item : keys) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.F(_argIndex, _item);
      }
      _argIndex++;
    }

    try {
      final int _itemKeyIndex = k_2.c(_stmt, "managerCode");
      // If the managerCode column is not found, every value stays null. The finally block still
      // closes the statement.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.I0()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.C0(_itemKeyIndex);
        }
        // Only rows whose code is already a key are stored, and put replaces the null placeholder.
        // The fixed indexes 0 to 8 below follow the SELECT column order above, so the two must
        // change together.
        if (_tmpKey != null && map.containsKey(_tmpKey)) {
        final String _tmpManagerCode;
        if (_stmt.isNull(0)) {
          _tmpManagerCode = null;
        } else {
          _tmpManagerCode = _stmt.C0(0);
        }
        final String _tmpEmail;
        if (_stmt.isNull(1)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.C0(1);
        }
        final String _tmpPhoto;
        if (_stmt.isNull(2)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _stmt.C0(2);
        }
        final String _tmpName;
        if (_stmt.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.C0(3);
        }
        final String _tmpSurname;
        if (_stmt.isNull(4)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _stmt.C0(4);
        }
        final String _tmpPhone;
        if (_stmt.isNull(5)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _stmt.C0(5);
        }
        final String _tmpStartWorkTime;
        if (_stmt.isNull(6)) {
          _tmpStartWorkTime = null;
        } else {
          _tmpStartWorkTime = _stmt.C0(6);
        }
        final String _tmpEndWorkTime;
        if (_stmt.isNull(7)) {
          _tmpEndWorkTime = null;
        } else {
          _tmpEndWorkTime = _stmt.C0(7);
        }
        final boolean _tmpIsWorkTime;
        final int _tmp_23;
        // Any nonzero stored value reads as true.
        _tmp_23 = (int) (_stmt.getLong(8));
        _tmpIsWorkTime = _tmp_23 != 0;
        map.put(_tmpKey, new ProfileManagerEntity(_tmpManagerCode, _tmpEmail, _tmpPhoto, _tmpName, _tmpSurname, _tmpPhone, _tmpStartWorkTime, _tmpEndWorkTime, _tmpIsWorkTime));}
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Adapter that lets loadManagers be passed as the callback at 263; it returns C_2.a because that
   * callback is expected to produce a value.
   */
  private C_2 loadManagersFromMap(b_2 connection, ArrayMap<String, ProfileManagerEntity> map) {
    loadManagers(connection, map);
    return C_2.a;
  }

  /**
   * Reads at most one profile row because of LIMIT 1, and returns null when the table is empty.
   * The manager is attached only when the row has a managerCode that matched a
   * ProfileManagerEntity row.
   */
  private ProfileWithManager loadFirstProfile(
      final b_2 connection) {
    final String _sql = "SELECT * FROM ProfileEntity LIMIT 1";
    final e_2 _stmt = connection.L0(_sql);
    try {
      // Columns are looked up by name because SELECT * gives positions that depend on the table
      // layout, not on this code.
      final int _cursorIndexOfId = k_2.d(_stmt, "id");
      final int _cursorIndexOfLogin = k_2.d(_stmt, "login");
      final int _cursorIndexOfShowMyAddress = k_2.d(_stmt, "showMyAddress");
      final int _cursorIndexOfEmail = k_2.d(_stmt, "email");
      final int _cursorIndexOfName = k_2.d(_stmt, "name");
      final int _cursorIndexOfLastname = k_2.d(_stmt, "lastname");
      final int _cursorIndexOfActive = k_2.d(_stmt, "active");
      final int _cursorIndexOfClientCode = k_2.d(_stmt, "clientCode");
      final int _cursorIndexOfPersonalPhone = k_2.d(_stmt, "personalPhone");
      final int _cursorIndexOfPersonalPhoneFormatted = k_2.d(_stmt, "personalPhoneFormatted");
      final int _cursorIndexOfPersonalPhoto = k_2.d(_stmt, "personalPhoto");
      final int _cursorIndexOfPersonalGender = k_2.d(_stmt, "personalGender");
      final int _cursorIndexOfPersonalBirthday = k_2.d(_stmt, "personalBirthday");
      final int _cursorIndexOfIsCardLoyalty = k_2.d(_stmt, "isCardLoyalty");
      final int _cursorIndexOfBirthdayCanChanged = k_2.d(_stmt, "birthdayCanChanged");
      final int _cursorIndexOfExpert = k_2.d(_stmt, "expert");
      final int _cursorIndexOfGroupCache = k_2.d(_stmt, "groupCache");
      final int _cursorIndexOfGroupCacheName = k_2.d(_stmt, "groupCacheName");
      final int _cursorIndexOfAge = k_2.d(_stmt, "age");
      final int _cursorIndexOfGoldId = k_2.d(_stmt, "goldId");
      final int _cursorIndexOfAllowPushNotification = k_2.d(_stmt, "allowPushNotification");
      final int _cursorIndexOfAllowSmsNotification = k_2.d(_stmt, "allowSmsNotification");
      final int _cursorIndexOfAvailableNotifications = k_2.d(_stmt, "availableNotifications");
      final int _cursorIndexOfIsDeliveryAccess = k_2.d(_stmt, "isDeliveryAccess");
      final int _cursorIndexOfLoyaltyPoints = k_2.d(_stmt, "loyaltyPoints");
      final int _cursorIndexOfSegmentId = k_2.d(_stmt, "segmentId");
      final int _cursorIndexOfQrLoyaltyCardNumber = k_2.d(_stmt, "qrLoyaltyCardNumber");
      final int _cursorIndexOfLoyaltyCardNumber = k_2.d(_stmt, "loyaltyCardNumber");
      final int _cursorIndexOfChangePersonalDataMessage = k_2.d(_stmt, "changePersonalDataMessage");
      final int _cursorIndexOfManagerCode = k_2.d(_stmt, "managerCode");
      // First pass collects the manager codes, second pass builds the profile
      final ArrayMap<String, ProfileManagerEntity> _managerMap = new ArrayMap<>();
      while (_stmt.I0()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.C0(_cursorIndexOfManagerCode);
        }
        if (_tmpKey != null) {
          _managerMap.put(_tmpKey, null);
        }
      }
      // The collection loop consumes every row. The single-row read below depends on reset
      // starting again from the first row.
      _stmt.reset();
      // Managers must be loaded before the profile is built, so that the map lookup further down
      // finds filled values rather than null placeholders.
      loadManagers(connection, _managerMap);
      final ProfileWithManager _result;
      if (_stmt.I0()) {
        final ProfileEntity _entity;
        final int _tmpId;
        // id has no null check, and its long value is narrowed to int.
        _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
        final String _tmpLogin;
        if (_stmt.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _stmt.C0(_cursorIndexOfLogin);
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
          _tmpEmail = _stmt.C0(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.C0(_cursorIndexOfName);
        }
        final String _tmpLastname;
        if (_stmt.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _stmt.C0(_cursorIndexOfLastname);
        }
        final String _tmpActive;
        if (_stmt.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _stmt.C0(_cursorIndexOfActive);
        }
        final String _tmpClientCode;
        if (_stmt.isNull(_cursorIndexOfClientCode)) {
          _tmpClientCode = null;
        } else {
          _tmpClientCode = _stmt.C0(_cursorIndexOfClientCode);
        }
        final String _tmpPersonalPhone;
        if (_stmt.isNull(_cursorIndexOfPersonalPhone)) {
          _tmpPersonalPhone = null;
        } else {
          _tmpPersonalPhone = _stmt.C0(_cursorIndexOfPersonalPhone);
        }
        final String _tmpPersonalPhoneFormatted;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoneFormatted)) {
          _tmpPersonalPhoneFormatted = null;
        } else {
          _tmpPersonalPhoneFormatted = _stmt.C0(_cursorIndexOfPersonalPhoneFormatted);
        }
        final String _tmpPersonalPhoto;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoto)) {
          _tmpPersonalPhoto = null;
        } else {
          _tmpPersonalPhoto = _stmt.C0(_cursorIndexOfPersonalPhoto);
        }
        final String _tmpPersonalGender;
        if (_stmt.isNull(_cursorIndexOfPersonalGender)) {
          _tmpPersonalGender = null;
        } else {
          _tmpPersonalGender = _stmt.C0(_cursorIndexOfPersonalGender);
        }
        final String _tmpPersonalBirthday;
        if (_stmt.isNull(_cursorIndexOfPersonalBirthday)) {
          _tmpPersonalBirthday = null;
        } else {
          _tmpPersonalBirthday = _stmt.C0(_cursorIndexOfPersonalBirthday);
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
          _tmpGroupCache = _stmt.C0(_cursorIndexOfGroupCache);
        }
        final String _tmpGroupCacheName;
        if (_stmt.isNull(_cursorIndexOfGroupCacheName)) {
          _tmpGroupCacheName = null;
        } else {
          _tmpGroupCacheName = _stmt.C0(_cursorIndexOfGroupCacheName);
        }
        final String _tmpAge;
        if (_stmt.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _stmt.C0(_cursorIndexOfAge);
        }
        final String _tmpGoldId;
        if (_stmt.isNull(_cursorIndexOfGoldId)) {
          _tmpGoldId = null;
        } else {
          _tmpGoldId = _stmt.C0(_cursorIndexOfGoldId);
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
          _tmp_6 = _stmt.C0(_cursorIndexOfAvailableNotifications);
        }
        // fromJson2 receives null when the column is null, so the null case is left to the
        // converter.
        _tmpAvailableNotifications = converter.fromJson2(_tmp_6);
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
          _tmpQrLoyaltyCardNumber = _stmt.C0(_cursorIndexOfQrLoyaltyCardNumber);
        }
        final String _tmpLoyaltyCardNumber;
        if (_stmt.isNull(_cursorIndexOfLoyaltyCardNumber)) {
          _tmpLoyaltyCardNumber = null;
        } else {
          _tmpLoyaltyCardNumber = _stmt.C0(_cursorIndexOfLoyaltyCardNumber);
        }
        final String _tmpChangePersonalDataMessage;
        if (_stmt.isNull(_cursorIndexOfChangePersonalDataMessage)) {
          _tmpChangePersonalDataMessage = null;
        } else {
          _tmpChangePersonalDataMessage = _stmt.C0(_cursorIndexOfChangePersonalDataMessage);
        }
        final String _tmpManagerCode;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpManagerCode = null;
        } else {
          _tmpManagerCode = _stmt.C0(_cursorIndexOfManagerCode);
        }
        // The constructor arguments follow the same field order as the insert column list.
        _entity = new ProfileEntity(_tmpId,_tmpLogin,_tmpShowMyAddress,_tmpEmail,_tmpName,_tmpLastname,_tmpActive,_tmpClientCode,_tmpPersonalPhone,_tmpPersonalPhoneFormatted,_tmpPersonalPhoto,_tmpPersonalGender,_tmpPersonalBirthday,_tmpIsCardLoyalty,_tmpBirthdayCanChanged,_tmpIsExpert,_tmpGroupCache,_tmpGroupCacheName,_tmpAge,_tmpGoldId,_tmpAllowPushNotification,_tmpAllowSmsNotification,_tmpAvailableNotifications,_tmpIsDeliveryAccess,_tmpLoyaltyPoints,_tmpSegmentId,_tmpQrLoyaltyCardNumber,_tmpLoyaltyCardNumber,_tmpChangePersonalDataMessage,_tmpManagerCode);
        final ProfileManagerEntity _tmpManager_1;
        final String _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.C0(_cursorIndexOfManagerCode);
        }
        if (_tmpKey_1 != null) {
          // A code with no matching manager row still yields null here, because loadManagers left
          // its placeholder unchanged.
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
   * Same reading steps and null rules as loadFirstProfile. This version is the one used by
   * getProfileFlow, so any change to one should be made to both to keep fetchProfile and the flow
   * returning the same shape.
   */
  private ProfileWithManager fetchFirstProfile(final b_2 _connection) {
    final String _sql = "SELECT * FROM ProfileEntity LIMIT 1";
    final e_2 _stmt = _connection.L0(_sql);
    try {
      final int _cursorIndexOfId = k_2.d(_stmt, "id");
      final int _cursorIndexOfLogin = k_2.d(_stmt, "login");
      final int _cursorIndexOfShowMyAddress = k_2.d(_stmt, "showMyAddress");
      final int _cursorIndexOfEmail = k_2.d(_stmt, "email");
      final int _cursorIndexOfName = k_2.d(_stmt, "name");
      final int _cursorIndexOfLastname = k_2.d(_stmt, "lastname");
      final int _cursorIndexOfActive = k_2.d(_stmt, "active");
      final int _cursorIndexOfClientCode = k_2.d(_stmt, "clientCode");
      final int _cursorIndexOfPersonalPhone = k_2.d(_stmt, "personalPhone");
      final int _cursorIndexOfPersonalPhoneFormatted = k_2.d(_stmt, "personalPhoneFormatted");
      final int _cursorIndexOfPersonalPhoto = k_2.d(_stmt, "personalPhoto");
      final int _cursorIndexOfPersonalGender = k_2.d(_stmt, "personalGender");
      final int _cursorIndexOfPersonalBirthday = k_2.d(_stmt, "personalBirthday");
      final int _cursorIndexOfIsCardLoyalty = k_2.d(_stmt, "isCardLoyalty");
      final int _cursorIndexOfBirthdayCanChanged = k_2.d(_stmt, "birthdayCanChanged");
      final int _cursorIndexOfExpert = k_2.d(_stmt, "expert");
      final int _cursorIndexOfGroupCache = k_2.d(_stmt, "groupCache");
      final int _cursorIndexOfGroupCacheName = k_2.d(_stmt, "groupCacheName");
      final int _cursorIndexOfAge = k_2.d(_stmt, "age");
      final int _cursorIndexOfGoldId = k_2.d(_stmt, "goldId");
      final int _cursorIndexOfAllowPushNotification = k_2.d(_stmt, "allowPushNotification");
      final int _cursorIndexOfAllowSmsNotification = k_2.d(_stmt, "allowSmsNotification");
      final int _cursorIndexOfAvailableNotifications = k_2.d(_stmt, "availableNotifications");
      final int _cursorIndexOfIsDeliveryAccess = k_2.d(_stmt, "isDeliveryAccess");
      final int _cursorIndexOfLoyaltyPoints = k_2.d(_stmt, "loyaltyPoints");
      final int _cursorIndexOfSegmentId = k_2.d(_stmt, "segmentId");
      final int _cursorIndexOfQrLoyaltyCardNumber = k_2.d(_stmt, "qrLoyaltyCardNumber");
      final int _cursorIndexOfLoyaltyCardNumber = k_2.d(_stmt, "loyaltyCardNumber");
      final int _cursorIndexOfChangePersonalDataMessage = k_2.d(_stmt, "changePersonalDataMessage");
      final int _cursorIndexOfManagerCode = k_2.d(_stmt, "managerCode");
      // First pass collects the manager codes, second pass builds the profile
      final ArrayMap<String, ProfileManagerEntity> _managerMap = new ArrayMap<>();
      while (_stmt.I0()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.C0(_cursorIndexOfManagerCode);
        }
        if (_tmpKey != null) {
          _managerMap.put(_tmpKey, null);
        }
      }
      _stmt.reset();
      loadManagers(_connection, _managerMap);
      final ProfileWithManager _result;
      if (_stmt.I0()) {
        final ProfileEntity _entity;
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
        final String _tmpLogin;
        if (_stmt.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _stmt.C0(_cursorIndexOfLogin);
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
          _tmpEmail = _stmt.C0(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.C0(_cursorIndexOfName);
        }
        final String _tmpLastname;
        if (_stmt.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _stmt.C0(_cursorIndexOfLastname);
        }
        final String _tmpActive;
        if (_stmt.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _stmt.C0(_cursorIndexOfActive);
        }
        final String _tmpClientCode;
        if (_stmt.isNull(_cursorIndexOfClientCode)) {
          _tmpClientCode = null;
        } else {
          _tmpClientCode = _stmt.C0(_cursorIndexOfClientCode);
        }
        final String _tmpPersonalPhone;
        if (_stmt.isNull(_cursorIndexOfPersonalPhone)) {
          _tmpPersonalPhone = null;
        } else {
          _tmpPersonalPhone = _stmt.C0(_cursorIndexOfPersonalPhone);
        }
        final String _tmpPersonalPhoneFormatted;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoneFormatted)) {
          _tmpPersonalPhoneFormatted = null;
        } else {
          _tmpPersonalPhoneFormatted = _stmt.C0(_cursorIndexOfPersonalPhoneFormatted);
        }
        final String _tmpPersonalPhoto;
        if (_stmt.isNull(_cursorIndexOfPersonalPhoto)) {
          _tmpPersonalPhoto = null;
        } else {
          _tmpPersonalPhoto = _stmt.C0(_cursorIndexOfPersonalPhoto);
        }
        final String _tmpPersonalGender;
        if (_stmt.isNull(_cursorIndexOfPersonalGender)) {
          _tmpPersonalGender = null;
        } else {
          _tmpPersonalGender = _stmt.C0(_cursorIndexOfPersonalGender);
        }
        final String _tmpPersonalBirthday;
        if (_stmt.isNull(_cursorIndexOfPersonalBirthday)) {
          _tmpPersonalBirthday = null;
        } else {
          _tmpPersonalBirthday = _stmt.C0(_cursorIndexOfPersonalBirthday);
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
          _tmpGroupCache = _stmt.C0(_cursorIndexOfGroupCache);
        }
        final String _tmpGroupCacheName;
        if (_stmt.isNull(_cursorIndexOfGroupCacheName)) {
          _tmpGroupCacheName = null;
        } else {
          _tmpGroupCacheName = _stmt.C0(_cursorIndexOfGroupCacheName);
        }
        final String _tmpAge;
        if (_stmt.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _stmt.C0(_cursorIndexOfAge);
        }
        final String _tmpGoldId;
        if (_stmt.isNull(_cursorIndexOfGoldId)) {
          _tmpGoldId = null;
        } else {
          _tmpGoldId = _stmt.C0(_cursorIndexOfGoldId);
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
          _tmp_6 = _stmt.C0(_cursorIndexOfAvailableNotifications);
        }
        _tmpAvailableNotifications = converter.fromJson2(_tmp_6);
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
          _tmpQrLoyaltyCardNumber = _stmt.C0(_cursorIndexOfQrLoyaltyCardNumber);
        }
        final String _tmpLoyaltyCardNumber;
        if (_stmt.isNull(_cursorIndexOfLoyaltyCardNumber)) {
          _tmpLoyaltyCardNumber = null;
        } else {
          _tmpLoyaltyCardNumber = _stmt.C0(_cursorIndexOfLoyaltyCardNumber);
        }
        final String _tmpChangePersonalDataMessage;
        if (_stmt.isNull(_cursorIndexOfChangePersonalDataMessage)) {
          _tmpChangePersonalDataMessage = null;
        } else {
          _tmpChangePersonalDataMessage = _stmt.C0(_cursorIndexOfChangePersonalDataMessage);
        }
        final String _tmpManagerCode;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpManagerCode = null;
        } else {
          _tmpManagerCode = _stmt.C0(_cursorIndexOfManagerCode);
        }
        _entity = new ProfileEntity(_tmpId,_tmpLogin,_tmpShowMyAddress,_tmpEmail,_tmpName,_tmpLastname,_tmpActive,_tmpClientCode,_tmpPersonalPhone,_tmpPersonalPhoneFormatted,_tmpPersonalPhoto,_tmpPersonalGender,_tmpPersonalBirthday,_tmpIsCardLoyalty,_tmpBirthdayCanChanged,_tmpIsExpert,_tmpGroupCache,_tmpGroupCacheName,_tmpAge,_tmpGoldId,_tmpAllowPushNotification,_tmpAllowSmsNotification,_tmpAvailableNotifications,_tmpIsDeliveryAccess,_tmpLoyaltyPoints,_tmpSegmentId,_tmpQrLoyaltyCardNumber,_tmpLoyaltyCardNumber,_tmpChangePersonalDataMessage,_tmpManagerCode);
        final ProfileManagerEntity _tmpManager_1;
        final String _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfManagerCode)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.C0(_cursorIndexOfManagerCode);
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
   * Returns C_2.a so the write fits the callback shape expected by H2.b_2.g.
   */
  private C_2 writeManager(ProfileManagerEntity profile, b_2 _connection) {
    profileManagerInserter.d(_connection, profile);
    return C_2.a;
  }

  private C_2 writeProfile(ProfileEntity profile, b_2 _connection) {
    profileInserter.d(_connection, profile);
    return C_2.a;
  }

  /**
   * Delegates to the interface's default updateProfileFlow, passing this DAO as the receiver.
   */
  private Object upsertDefault(ProfileWithManager profileWithManager, N5.e_2 continuation) {
    return ProfileRepository.DefaultImpls.updateProfileFlow(this, profileWithManager, continuation);
  }

  @Override
  public Object updateProfile(final ProfileWithManager profileWithManager,
      final N5.e_2 continuation) {
    // Unlike the other public methods, this goes through H2.b_2.f, and the lambda passes its
    // argument on as the continuation.
    return H2.b_2.f(database, given -> upsertDefault(profileWithManager, (N5.e_2) given), continuation);
  }

  @Override
  public Object fetchProfile(final N5.e_2 continuation) {
    // Passes true for both flags, while the three write methods below pass false then true.
    return H2.b_2.g(database, true, true, given -> loadFirstProfile((b_2) given), continuation);
  }

  @Override
  public Object saveProfileManager(final ProfileManagerEntity profile,
      final N5.e_2 continuation) {
    return H2.b_2.g(database, false, true, given -> writeManager(profile, (b_2) given), continuation);
  }

  @Override
  public f_2 getProfileFlow() {
    // Lists both tables that fetchFirstProfile reads: ProfileEntity for the row and
    // ProfileManagerEntity for its manager. A table dropped from this array would no longer appear
    // in the set given to j_2.a.
    return j_2.a(database, true, new String[] {"ProfileManagerEntity", "ProfileEntity"},
        given -> fetchFirstProfile((b_2) given));
  }

  @Override
  public Object saveProfile(final ProfileEntity profile,
      final N5.e_2 continuation) {
    return H2.b_2.g(database, false, true, given -> writeProfile(profile, (b_2) given), continuation);
  }

  @Override
  public Object clearProfile(final N5.e_2 continuation) {
    // Deletes only ProfileEntity rows, so ProfileManagerEntity rows stay in place. A later profile
    // with the same managerCode would pick them up again.
    return H2.b_2.g(database, false, true, given -> {
      final String _sql = "DELETE FROM ProfileEntity";
      final e_2 _stmt = ((b_2) given).L0(_sql);
      try {
        // Steps the statement once to run the delete, and its return value is ignored.
        _stmt.I0();
        return C_2.a;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Collections.emptyList is immutable, so callers cannot add to the returned list.
   */
  public static List<Object> emptyList() {
    return Collections.emptyList();
  }
}
