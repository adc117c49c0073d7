/*
 * Stores analytics events as flat rows of the analytics_event table through Room and rebuilds them
 * when reading. On insert, each event is flattened into 29 columns, including its nested
 * Properties, StreamContext, CardContext, EventContext and SdkContext groups, and its map fields
 * become strings through one shared MapJsonCodec; reading reverses this column by column. Rows
 * split into two sets by the eventType column: allEvents returns rows where it is NULL, newest
 * first and capped at 500, and peekEvents returns rows where it is set. addEvent, clearEvents and
 * removeEvents are suspending writes, each run through CoroutinesRoom inside a database
 * transaction, while the two readers block the calling thread. getEventList and getEventBatch pass
 * this store to EventStore.EventLists helpers instead of querying it themselves.
 */
package analytics.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;
import com.torradex.actioncards.analytics.model.AnalyticsEventList;
import com.torradex.actioncards.analytics.model.CardContext;
import com.torradex.actioncards.analytics.model.EventContext;
import com.torradex.actioncards.analytics.model.Properties;
import com.torradex.actioncards.analytics.model.SdkContext;
import com.torradex.actioncards.analytics.model.StreamContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so any code added here will
 * not surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDaoImpl implements EventStore {
  // The single database that every statement, query and transaction in this class runs against;
  // the constructor binds the insertion adapter and the shared statements to it.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement and its bind logic, and addEvent runs every insert
  // through it. Because the statement is reused from call to call, bind sets all 29 placeholders
  // every time, so no value from an earlier event is carried over.
  private final EntityInsertionAdapter<AnalyticsEvent> __insertionAdapterOfAnalyticsEvent;

  // One codec handles both directions: serializeAny and serializeStrings on insert, parseAnyMap
  // and parseStringMap on read. Any change to its string format therefore also decides how rows
  // already stored are decoded.
  private final MapJsonCodec __converters = new MapJsonCodec();

  private final SharedSQLiteStatement __preparedStmtOfTrim;

  // Reusable statement that deletes every row; clearEvents acquires it and releases it afterwards
  // so that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only the database handle comes from the caller. The adapter and the statements built here
  // carry only their SQL text and bind logic, and the methods below are what use them.
  public AnalyticsEventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEvent = new EntityInsertionAdapter<AnalyticsEvent>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, a row that would break a uniqueness constraint of the table is
        // skipped without an error, so the stored row stays and addEvent still completes normally.
        // The column order here fixes the placeholder numbers used in bind: siteId is 1,
        // customEventProperties 4, subviewId 8, cardPositionInStream 20, cardInstanceId 24,
        // userLocalTimestamp 28 and containerId 29.
        return "INSERT OR IGNORE INTO `analytics_event` (`siteId`,`eventName`,`userId`,`customEventProperties`,`identifier`,`eventType`,`timestamp`,`subviewId`,`subviewTitle`,`subviewLevel`,`linkMethod`,`url`,`payload`,`resolvedVariables`,`reason`,`message`,`source`,`path`,`statusCode`,`cardPositionInStream`,`streamLength`,`streamLengthVisible`,`displayMode`,`cardInstanceId`,`cardInstanceStatus`,`cardPresentation`,`cardViewState`,`userLocalTimestamp`,`containerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in the column order of createQuery: first the top-level strings,
      // then each nested group in turn. Each nullable value is checked first and bound as SQL NULL
      // when absent, because the framework's bindString rejects a null value.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AnalyticsEvent entity) {
        if (entity.getSiteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSiteId());
        }
        if (entity.getEventName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        // The property map is written with serializeAny and read back with parseAnyMap.
        final String _tmp = __converters.serializeAny(entity.getPropertyMap());
        // A null string from the codec is stored as SQL NULL, and on read that NULL is passed back
        // into parseAnyMap as a null string.
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdentifier());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEventType());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTimestamp());
        }
        // Properties fills placeholders 8 to 19. When the event has no Properties object, the else
        // branch binds all twelve as NULL, so every placeholder still gets a value for this row.
        final Properties _tmpProperties = entity.getProperties();
        if (_tmpProperties != null) {
          if (_tmpProperties.getSubviewId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpProperties.getSubviewId());
          }
          if (_tmpProperties.getSubviewTitle() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpProperties.getSubviewTitle());
          }
          if (_tmpProperties.getSubviewLevel() == null) {
            statement.bindNull(10);
          } else {
            // The Integer is unboxed only after the null check, so a missing level is stored as
            // NULL and cannot throw a NullPointerException; it is widened to long for bindLong and
            // read back with getInt.
            statement.bindLong(10, _tmpProperties.getSubviewLevel());
          }
          if (_tmpProperties.getLinkMethod() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpProperties.getLinkMethod());
          }
          if (_tmpProperties.getUrl() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpProperties.getUrl());
          }
          // payload is a map like the top-level properties and goes through serializeAny.
          // resolvedVariables, just below, uses serializeStrings and is read back with
          // parseStringMap as a Map<String, String>.
          final String _tmp_1 = __converters.serializeAny(_tmpProperties.getPayload());
          if (_tmp_1 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmp_1);
          }
          final String _tmp_2 = __converters.serializeStrings(_tmpProperties.getResolvedVariables());
          if (_tmp_2 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_2);
          }
          if (_tmpProperties.getReason() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpProperties.getReason());
          }
          if (_tmpProperties.getMessage() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpProperties.getMessage());
          }
          if (_tmpProperties.getSource() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpProperties.getSource());
          }
          if (_tmpProperties.getPath() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpProperties.getPath());
          }
          if (_tmpProperties.getStatusCode() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpProperties.getStatusCode());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // StreamContext fills placeholders 20 to 23 (three integers and the display mode); when
        // the event has no stream context, all four are bound NULL.
        final StreamContext _tmpStreamContext = entity.getStreamContext();
        if (_tmpStreamContext != null) {
          if (_tmpStreamContext.getCardPositionInStream() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpStreamContext.getCardPositionInStream());
          }
          if (_tmpStreamContext.getStreamLength() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpStreamContext.getStreamLength());
          }
          if (_tmpStreamContext.getStreamLengthVisible() == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmpStreamContext.getStreamLengthVisible());
          }
          if (_tmpStreamContext.getDisplayMode() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpStreamContext.getDisplayMode());
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // CardContext fills placeholders 24 to 27, all of them strings, and falls back to all NULL
        // in the same way when the event has no card context.
        final CardContext _tmpCardContext = entity.getCardContext();
        if (_tmpCardContext != null) {
          if (_tmpCardContext.getCardInstanceId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpCardContext.getCardInstanceId());
          }
          if (_tmpCardContext.getCardInstanceStatus() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpCardContext.getCardInstanceStatus());
          }
          if (_tmpCardContext.getCardPresentation() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpCardContext.getCardPresentation());
          }
          if (_tmpCardContext.getCardViewState() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpCardContext.getCardViewState());
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
        final EventContext _tmpEventContext = entity.getEventContext();
        // EventContext adds only one column. A missing context and a context whose
        // userLocalTimestamp is null therefore store the same NULL, and on read both come back as
        // a null EventContext.
        if (_tmpEventContext == null || (_tmpEventContext.getUserLocalTimestamp() == null)) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmpEventContext.getUserLocalTimestamp());
        }
        final SdkContext _tmpSdkContext = entity.getSdkContext();
        // SdkContext likewise stores only containerId, in placeholder 29, so once stored a null
        // context and a null containerId cannot be told apart.
        if (_tmpSdkContext == null || (_tmpSdkContext.getContainerId() == null)) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmpSdkContext.getContainerId());
        }
      }
    };
    // Keeps only the newest 500 events that have no event type.
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM analytics_event where timestamp NOT IN (SELECT timestamp FROM analytics_event WHERE eventType is NULL ORDER BY timestamp DESC LIMIT 500)";
        return _query;
      }
    };
    // Deletes all rows whatever their eventType, with no WHERE clause; clearEvents is its only
    // user here.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM analytics_event";
        return _query;
      }
    };
  }

  // Suspends until one event has been inserted. With inTransaction set to true,
  // CoroutinesRoom.execute dispatches the callable onto Room's transaction executor rather than
  // the caller's thread, and the callable opens its own transaction around the insert.
  @Override
  public Object addEvent(final AnalyticsEvent event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnalyticsEvent.insert(event);
          // Success is marked only after insert returns. If bind or the insert throws, this line
          // is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike, ending the transaction begun above by committing
          // or rolling back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until every row is gone, typed and untyped events alike.
  @Override
  public Object clearEvents(final Continuation<? super Unit> $completion) {
    // Empties the table.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired before the transaction opens and is handed back in the
        // finally block after endTransaction, so it is released even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count returned here is dropped, so callers learn only that the call
          // completed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends until every row whose identifier equals one of the given strings has been deleted;
  // identifiers that match no row change nothing. The SQL text depends on the list size, so each
  // call compiles a new statement instead of sharing one.
  @Override
  public Object removeEvents(final List<String> identifiers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM analytics_event WHERE identifier IN (");
        final int _inputSize = identifiers.size();
        // Appends one comma-separated placeholder per identifier. For three identifiers the
        // statement becomes DELETE FROM analytics_event WHERE identifier IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite numbers placeholders from 1. The first identifier binds to index 1, and the
        // counter advances once per item, matching the number of placeholders appended above.
        int _argIndex = 1;
        for (String _item : identifiers) {
          // A null entry is bound as SQL NULL. Because identifier IN (NULL) is never true in SQL,
          // such an entry deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction begins, and only the delete runs inside it; if
        // executeUpdateDelete throws, the delete is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads on the calling thread the events whose eventType is NULL, ordered by the timestamp
  // column in descending order and limited to 500 rows.
  @Override
  public List<AnalyticsEvent> allEvents() {
    final String _sql = "SELECT * from analytics_event WHERE eventType is NULL ORDER BY timestamp DESC LIMIT 500";
    // The query has no bound arguments, so the pooled RoomSQLiteQuery is acquired with a count of
    // 0; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called from inside a suspending Room transaction, so this blocking read never
    // runs mixed into one.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied (false) and takes no cancellation signal (null), so rows are read
    // straight from the live cursor, which the finally block closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these 29 columns, so a dropped or renamed column fails here
      // rather than partway through a row.
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCustomEventProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customEventProperties");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSubviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewId");
      final int _cursorIndexOfSubviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewTitle");
      final int _cursorIndexOfSubviewLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewLevel");
      final int _cursorIndexOfLinkMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "linkMethod");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfResolvedVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedVariables");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfCardPositionInStream = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPositionInStream");
      final int _cursorIndexOfStreamLength = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLength");
      final int _cursorIndexOfStreamLengthVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLengthVisible");
      final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMode");
      final int _cursorIndexOfCardInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceId");
      final int _cursorIndexOfCardInstanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceStatus");
      final int _cursorIndexOfCardPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPresentation");
      final int _cursorIndexOfCardViewState = CursorUtil.getColumnIndexOrThrow(_cursor, "cardViewState");
      final int _cursorIndexOfUserLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocalTimestamp");
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containerId");
      // Sized from the cursor's row count, so the list does not grow while the rows, at most 500,
      // are added.
      final List<AnalyticsEvent> _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsEvent _item;
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Map<String, Object> _tmpCustomEventProperties;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomEventProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomEventProperties);
        }
        // Runs even when the column is NULL and then passes a null string to parseAnyMap, so the
        // codec decides what a missing map turns into.
        _tmpCustomEventProperties = __converters.parseAnyMap(_tmp);
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final Properties _tmpProperties;
        // A nested group is rebuilt only when at least one of its columns holds a value. If all
        // twelve Properties columns are NULL, the event gets a null Properties; an event saved
        // without a Properties object therefore reads back with null Properties. If only
        // statusCode holds 404, the result is a Properties with that code and eleven other fields
        // read from NULL columns.
        if (_cursor.isNull(_cursorIndexOfSubviewId) && _cursor.isNull(_cursorIndexOfSubviewTitle) && _cursor.isNull(_cursorIndexOfSubviewLevel) && _cursor.isNull(_cursorIndexOfLinkMethod) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfResolvedVariables) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpProperties = null;
        } else {
          final String _tmpSubviewId;
          if (_cursor.isNull(_cursorIndexOfSubviewId)) {
            _tmpSubviewId = null;
          } else {
            _tmpSubviewId = _cursor.getString(_cursorIndexOfSubviewId);
          }
          final String _tmpSubviewTitle;
          if (_cursor.isNull(_cursorIndexOfSubviewTitle)) {
            _tmpSubviewTitle = null;
          } else {
            _tmpSubviewTitle = _cursor.getString(_cursorIndexOfSubviewTitle);
          }
          final Integer _tmpSubviewLevel;
          if (_cursor.isNull(_cursorIndexOfSubviewLevel)) {
            _tmpSubviewLevel = null;
          } else {
            // The value is boxed into the Integer only after the NULL check, because getInt on a
            // NULL column yields 0 and a missing level would otherwise come back as level 0.
            _tmpSubviewLevel = _cursor.getInt(_cursorIndexOfSubviewLevel);
          }
          final String _tmpLinkMethod;
          if (_cursor.isNull(_cursorIndexOfLinkMethod)) {
            _tmpLinkMethod = null;
          } else {
            _tmpLinkMethod = _cursor.getString(_cursorIndexOfLinkMethod);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final Map<String, Object> _tmpPayload;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPayload);
          }
          _tmpPayload = __converters.parseAnyMap(_tmp_1);
          final Map<String, String> _tmpResolvedVariables;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfResolvedVariables)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfResolvedVariables);
          }
          // resolvedVariables is decoded with parseStringMap into a Map<String, String>, the
          // counterpart of the serializeStrings call used when it is bound.
          _tmpResolvedVariables = __converters.parseStringMap(_tmp_2);
          final String _tmpReason;
          if (_cursor.isNull(_cursorIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
          }
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final Integer _tmpStatusCode;
          if (_cursor.isNull(_cursorIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          }
          _tmpProperties = new Properties(_tmpSubviewId,_tmpSubviewTitle,_tmpSubviewLevel,_tmpLinkMethod,_tmpUrl,_tmpPayload,_tmpResolvedVariables,_tmpReason,_tmpMessage,_tmpSource,_tmpPath,_tmpStatusCode);
        }
        final StreamContext _tmpStreamContext;
        // The same all-NULL rule applies to the four stream columns: a row with only displayMode
        // set yields a StreamContext whose three integer fields are null.
        if (_cursor.isNull(_cursorIndexOfCardPositionInStream) && _cursor.isNull(_cursorIndexOfStreamLength) && _cursor.isNull(_cursorIndexOfStreamLengthVisible) && _cursor.isNull(_cursorIndexOfDisplayMode)) {
          _tmpStreamContext = null;
        } else {
          final Integer _tmpCardPositionInStream;
          if (_cursor.isNull(_cursorIndexOfCardPositionInStream)) {
            _tmpCardPositionInStream = null;
          } else {
            _tmpCardPositionInStream = _cursor.getInt(_cursorIndexOfCardPositionInStream);
          }
          final Integer _tmpStreamLength;
          if (_cursor.isNull(_cursorIndexOfStreamLength)) {
            _tmpStreamLength = null;
          } else {
            _tmpStreamLength = _cursor.getInt(_cursorIndexOfStreamLength);
          }
          final Integer _tmpStreamLengthVisible;
          if (_cursor.isNull(_cursorIndexOfStreamLengthVisible)) {
            _tmpStreamLengthVisible = null;
          } else {
            _tmpStreamLengthVisible = _cursor.getInt(_cursorIndexOfStreamLengthVisible);
          }
          final String _tmpDisplayMode;
          if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
            _tmpDisplayMode = null;
          } else {
            _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
          }
          _tmpStreamContext = new StreamContext(_tmpCardPositionInStream,_tmpStreamLength,_tmpStreamLengthVisible,_tmpDisplayMode);
        }
        final CardContext _tmpCardContext;
        // The same rule applies to the four card columns, so a CardContext whose fields were all
        // null at insert reads back as a null CardContext.
        if (_cursor.isNull(_cursorIndexOfCardInstanceId) && _cursor.isNull(_cursorIndexOfCardInstanceStatus) && _cursor.isNull(_cursorIndexOfCardPresentation) && _cursor.isNull(_cursorIndexOfCardViewState)) {
          _tmpCardContext = null;
        } else {
          final String _tmpCardInstanceId;
          if (_cursor.isNull(_cursorIndexOfCardInstanceId)) {
            _tmpCardInstanceId = null;
          } else {
            _tmpCardInstanceId = _cursor.getString(_cursorIndexOfCardInstanceId);
          }
          final String _tmpCardInstanceStatus;
          if (_cursor.isNull(_cursorIndexOfCardInstanceStatus)) {
            _tmpCardInstanceStatus = null;
          } else {
            _tmpCardInstanceStatus = _cursor.getString(_cursorIndexOfCardInstanceStatus);
          }
          final String _tmpCardPresentation;
          if (_cursor.isNull(_cursorIndexOfCardPresentation)) {
            _tmpCardPresentation = null;
          } else {
            _tmpCardPresentation = _cursor.getString(_cursorIndexOfCardPresentation);
          }
          final String _tmpCardViewState;
          if (_cursor.isNull(_cursorIndexOfCardViewState)) {
            _tmpCardViewState = null;
          } else {
            _tmpCardViewState = _cursor.getString(_cursorIndexOfCardViewState);
          }
          _tmpCardContext = new CardContext(_tmpCardInstanceId,_tmpCardInstanceStatus,_tmpCardPresentation,_tmpCardViewState);
        }
        final EventContext _tmpEventContext;
        // EventContext depends on its one column alone: NULL gives a null EventContext, and any
        // value gives a new EventContext holding that value.
        if (!_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
          final String _tmpUserLocalTimestamp;
          if (_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
            _tmpUserLocalTimestamp = null;
          } else {
            _tmpUserLocalTimestamp = _cursor.getString(_cursorIndexOfUserLocalTimestamp);
          }
          _tmpEventContext = new EventContext(_tmpUserLocalTimestamp);
        } else {
          _tmpEventContext = null;
        }
        final SdkContext _tmpSdkContext;
        // SdkContext is rebuilt in the same way, from containerId alone.
        if (!_cursor.isNull(_cursorIndexOfContainerId)) {
          final String _tmpContainerId;
          if (_cursor.isNull(_cursorIndexOfContainerId)) {
            _tmpContainerId = null;
          } else {
            _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
          }
          _tmpSdkContext = new SdkContext(_tmpContainerId);
        } else {
          _tmpSdkContext = null;
        }
        // The ninth constructor argument has no column in this table and is always passed as null,
        // so whatever the event held there before insert is not restored by this read.
        _item = new AnalyticsEvent(_tmpSiteId,_tmpEventName,_tmpUserId,_tmpProperties,_tmpCustomEventProperties,_tmpStreamContext,_tmpCardContext,_tmpEventContext,null,_tmpSdkContext,_tmpIdentifier,_tmpEventType,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup or a codec call
      // throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads on the calling thread every event whose eventType is set. Unlike allEvents, the query
  // has no ORDER BY and no LIMIT, so the row order is whatever SQLite returns and the result grows
  // with the table. Rows map to objects exactly as in allEvents, including the all-NULL rule for
  // nested groups and the null ninth argument.
  @Override
  public List<AnalyticsEvent> peekEvents() {
    final String _sql = "SELECT * FROM analytics_event WHERE eventType is not NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCustomEventProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customEventProperties");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSubviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewId");
      final int _cursorIndexOfSubviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewTitle");
      final int _cursorIndexOfSubviewLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewLevel");
      final int _cursorIndexOfLinkMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "linkMethod");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfResolvedVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedVariables");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfCardPositionInStream = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPositionInStream");
      final int _cursorIndexOfStreamLength = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLength");
      final int _cursorIndexOfStreamLengthVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLengthVisible");
      final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMode");
      final int _cursorIndexOfCardInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceId");
      final int _cursorIndexOfCardInstanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceStatus");
      final int _cursorIndexOfCardPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPresentation");
      final int _cursorIndexOfCardViewState = CursorUtil.getColumnIndexOrThrow(_cursor, "cardViewState");
      final int _cursorIndexOfUserLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocalTimestamp");
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containerId");
      // Sized from the full count of typed rows, since no limit applies here.
      final List<AnalyticsEvent> _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsEvent _item;
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Map<String, Object> _tmpCustomEventProperties;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomEventProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomEventProperties);
        }
        _tmpCustomEventProperties = __converters.parseAnyMap(_tmp);
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final Properties _tmpProperties;
        if (_cursor.isNull(_cursorIndexOfSubviewId) && _cursor.isNull(_cursorIndexOfSubviewTitle) && _cursor.isNull(_cursorIndexOfSubviewLevel) && _cursor.isNull(_cursorIndexOfLinkMethod) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfResolvedVariables) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpProperties = null;
        } else {
          final String _tmpSubviewId;
          if (_cursor.isNull(_cursorIndexOfSubviewId)) {
            _tmpSubviewId = null;
          } else {
            _tmpSubviewId = _cursor.getString(_cursorIndexOfSubviewId);
          }
          final String _tmpSubviewTitle;
          if (_cursor.isNull(_cursorIndexOfSubviewTitle)) {
            _tmpSubviewTitle = null;
          } else {
            _tmpSubviewTitle = _cursor.getString(_cursorIndexOfSubviewTitle);
          }
          final Integer _tmpSubviewLevel;
          if (_cursor.isNull(_cursorIndexOfSubviewLevel)) {
            _tmpSubviewLevel = null;
          } else {
            _tmpSubviewLevel = _cursor.getInt(_cursorIndexOfSubviewLevel);
          }
          final String _tmpLinkMethod;
          if (_cursor.isNull(_cursorIndexOfLinkMethod)) {
            _tmpLinkMethod = null;
          } else {
            _tmpLinkMethod = _cursor.getString(_cursorIndexOfLinkMethod);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final Map<String, Object> _tmpPayload;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPayload);
          }
          _tmpPayload = __converters.parseAnyMap(_tmp_1);
          final Map<String, String> _tmpResolvedVariables;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfResolvedVariables)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfResolvedVariables);
          }
          _tmpResolvedVariables = __converters.parseStringMap(_tmp_2);
          final String _tmpReason;
          if (_cursor.isNull(_cursorIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
          }
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final Integer _tmpStatusCode;
          if (_cursor.isNull(_cursorIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          }
          _tmpProperties = new Properties(_tmpSubviewId,_tmpSubviewTitle,_tmpSubviewLevel,_tmpLinkMethod,_tmpUrl,_tmpPayload,_tmpResolvedVariables,_tmpReason,_tmpMessage,_tmpSource,_tmpPath,_tmpStatusCode);
        }
        final StreamContext _tmpStreamContext;
        if (_cursor.isNull(_cursorIndexOfCardPositionInStream) && _cursor.isNull(_cursorIndexOfStreamLength) && _cursor.isNull(_cursorIndexOfStreamLengthVisible) && _cursor.isNull(_cursorIndexOfDisplayMode)) {
          _tmpStreamContext = null;
        } else {
          final Integer _tmpCardPositionInStream;
          if (_cursor.isNull(_cursorIndexOfCardPositionInStream)) {
            _tmpCardPositionInStream = null;
          } else {
            _tmpCardPositionInStream = _cursor.getInt(_cursorIndexOfCardPositionInStream);
          }
          final Integer _tmpStreamLength;
          if (_cursor.isNull(_cursorIndexOfStreamLength)) {
            _tmpStreamLength = null;
          } else {
            _tmpStreamLength = _cursor.getInt(_cursorIndexOfStreamLength);
          }
          final Integer _tmpStreamLengthVisible;
          if (_cursor.isNull(_cursorIndexOfStreamLengthVisible)) {
            _tmpStreamLengthVisible = null;
          } else {
            _tmpStreamLengthVisible = _cursor.getInt(_cursorIndexOfStreamLengthVisible);
          }
          final String _tmpDisplayMode;
          if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
            _tmpDisplayMode = null;
          } else {
            _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
          }
          _tmpStreamContext = new StreamContext(_tmpCardPositionInStream,_tmpStreamLength,_tmpStreamLengthVisible,_tmpDisplayMode);
        }
        final CardContext _tmpCardContext;
        if (_cursor.isNull(_cursorIndexOfCardInstanceId) && _cursor.isNull(_cursorIndexOfCardInstanceStatus) && _cursor.isNull(_cursorIndexOfCardPresentation) && _cursor.isNull(_cursorIndexOfCardViewState)) {
          _tmpCardContext = null;
        } else {
          final String _tmpCardInstanceId;
          if (_cursor.isNull(_cursorIndexOfCardInstanceId)) {
            _tmpCardInstanceId = null;
          } else {
            _tmpCardInstanceId = _cursor.getString(_cursorIndexOfCardInstanceId);
          }
          final String _tmpCardInstanceStatus;
          if (_cursor.isNull(_cursorIndexOfCardInstanceStatus)) {
            _tmpCardInstanceStatus = null;
          } else {
            _tmpCardInstanceStatus = _cursor.getString(_cursorIndexOfCardInstanceStatus);
          }
          final String _tmpCardPresentation;
          if (_cursor.isNull(_cursorIndexOfCardPresentation)) {
            _tmpCardPresentation = null;
          } else {
            _tmpCardPresentation = _cursor.getString(_cursorIndexOfCardPresentation);
          }
          final String _tmpCardViewState;
          if (_cursor.isNull(_cursorIndexOfCardViewState)) {
            _tmpCardViewState = null;
          } else {
            _tmpCardViewState = _cursor.getString(_cursorIndexOfCardViewState);
          }
          _tmpCardContext = new CardContext(_tmpCardInstanceId,_tmpCardInstanceStatus,_tmpCardPresentation,_tmpCardViewState);
        }
        final EventContext _tmpEventContext;
        if (!_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
          final String _tmpUserLocalTimestamp;
          if (_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
            _tmpUserLocalTimestamp = null;
          } else {
            _tmpUserLocalTimestamp = _cursor.getString(_cursorIndexOfUserLocalTimestamp);
          }
          _tmpEventContext = new EventContext(_tmpUserLocalTimestamp);
        } else {
          _tmpEventContext = null;
        }
        final SdkContext _tmpSdkContext;
        if (!_cursor.isNull(_cursorIndexOfContainerId)) {
          final String _tmpContainerId;
          if (_cursor.isNull(_cursorIndexOfContainerId)) {
            _tmpContainerId = null;
          } else {
            _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
          }
          _tmpSdkContext = new SdkContext(_tmpContainerId);
        } else {
          _tmpSdkContext = null;
        }
        // Typed rows keep their non-null eventType in the rebuilt event, which is what separates
        // them from the rows that allEvents returns.
        _item = new AnalyticsEvent(_tmpSiteId,_tmpEventName,_tmpUserId,_tmpProperties,_tmpCustomEventProperties,_tmpStreamContext,_tmpCardContext,_tmpEventContext,null,_tmpSdkContext,_tmpIdentifier,_tmpEventType,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the result through EventStore.EventLists.fromPendingEvents, passing this store; this
  // method issues no query itself.
  @Override
  public AnalyticsEventList getEventList() {
    return EventStore.EventLists.fromPendingEvents(this);
  }

  // Delegates in the same way but through fromAllEvents; the two methods differ only in which
  // helper receives this store.
  @Override
  public AnalyticsEventList getEventBatch() {
    return EventStore.EventLists.fromAllEvents(this);
  }

  // No extra type converters are required by this DAO.
  public static List<Class<?>> emptyClassList() {
    // Collections.emptyList returns a shared immutable list, so callers cannot add classes to the
    // returned value.
    return Collections.emptyList();
  }
}
