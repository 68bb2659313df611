/*
 * SQLite storage behind DataCollector. insert and update turn session, page and event objects into
 * rows, the list methods turn rows back into objects in id order, and delete drops rows once they
 * are uploaded. One instance is shared, built on the application context, and each call gets the
 * database through SQLiteOpenHelper, which keeps it open between calls. Events keep their
 * attributes as a JSON text column, which attributes() parses back into a map.
 */
package analytics2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The analytics database: sessions, pages, events and crashes, each a table, kept until an upload
 * of them succeeds. Table numbers, as DataCollector.deleteRows takes them: 0 sessions (by row id),
 * 1 pages and 2 events (by session id), 3 exceptions (by row id).
 */
public class CollectDataHelper extends SQLiteOpenHelper {
    /**
     * TABLES and KEYS are read by the same index, so delete(1, s) removes the pages rows whose
     * session_id is s, and delete(3, "7") removes the exception row with id 7. Keep both arrays in
     * step.
     */
    private static final String[] TABLES = {"sessions", "pages", "events", "exceptions"};
    private static final String[] KEYS = {"id", "session_id", "session_id", "id"};
    /**
     * Set once, under the class lock, by getInstance.
     */
    private static CollectDataHelper instance;

    public static synchronized CollectDataHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared instance from holding on to an activity.
            instance = new CollectDataHelper(context.getApplicationContext());
        }
        return instance;
    }

    private CollectDataHelper(Context context) {
        // Version 1 with no cursor factory; onCreate runs only when the database file does not
        // exist yet.
        super(context, "analyticshwsdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id columns are AUTOINCREMENT primary keys, so ids keep rising and are not reused
        // after deletes, which keeps the id order of the list methods equal to insert order.
        db.execSQL("CREATE TABLE sessions (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT,"
                + " start_time INTEGER, duration INTEGER, elapsed INTEGER, permission_state INTEGER, state INTEGER)");
        db.execSQL("CREATE TABLE pages (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT, name TEXT,"
                + " last_page TEXT, start_time INTEGER, elapsed_realtime INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT, event_id TEXT,"
                + " label TEXT, attributes TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE exceptions (id INTEGER PRIMARY KEY AUTOINCREMENT, version_code TEXT,"
                + " time INTEGER, content BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertException(ExceptionItem item) {
        ContentValues values = new ContentValues();
        values.put("version_code", item.versionCode);
        values.put("time", item.time);
        values.put("content", item.content);
        // insert returns the new row id, or -1 when the insert fails, and that value becomes
        // item.id.
        item.id = getWritableDatabase().insert("exceptions", null, values);
    }

    /** Inserts a session, page or event and sets its id to the new row. */
    public void insert(Object item) {
        // Any other type is ignored, so an ExceptionItem passed here is not stored;
        // insertException takes those.
        if (item instanceof SessionItem) {
            SessionItem session = (SessionItem) item;
            session.id = getWritableDatabase().insert("sessions", null, values(session));
        } else if (item instanceof ActivityItem) {
            ActivityItem page = (ActivityItem) item;
            page.id = getWritableDatabase().insert("pages", null, values(page));
        } else if (item instanceof EventItem) {
            EventItem event = (EventItem) item;
            ContentValues values = new ContentValues();
            values.put("session_id", event.sessionId);
            values.put("event_id", event.eventId);
            values.put("label", event.label);
            // new JSONObject(Map) turns the attributes into JSON text; a null map stays a null
            // column, which attributes() reads back as null.
            values.put("attributes", event.attributes == null ? null : new JSONObject(event.attributes).toString());
            values.put("time", event.time);
            event.id = getWritableDatabase().insert("events", null, values);
        }
    }

    /** Writes a session's or page's fields back to its row. */
    public void update(Object item) {
        String[] args;
        // Only sessions and pages are updated, matched by their row id; any other object is
        // ignored.
        if (item instanceof SessionItem) {
            args = new String[]{String.valueOf(((SessionItem) item).id)};
            getWritableDatabase().update("sessions", values((SessionItem) item), "id = ?", args);
        } else if (item instanceof ActivityItem) {
            args = new String[]{String.valueOf(((ActivityItem) item).id)};
            getWritableDatabase().update("pages", values((ActivityItem) item), "id = ?", args);
        }
    }

    public int delete(int table, String key) {
        // A table number outside 0 to 3 throws ArrayIndexOutOfBoundsException; the result is the
        // number of rows deleted, 0 when the key matches nothing.
        return getWritableDatabase().delete(TABLES[table], KEYS[table] + " = ?", new String[]{key});
    }

    /**
     * Every stored session, oldest first; userKey and gameKey stay null here.
     */
    public List<SessionItem> sessions() {
        List<SessionItem> sessions = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws on a missing
        // column.
        try (Cursor c = getReadableDatabase().query("sessions", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                SessionItem session = new SessionItem();
                session.id = c.getLong(c.getColumnIndexOrThrow("id"));
                session.sessionId = c.getString(c.getColumnIndexOrThrow("session_id"));
                session.startTime = c.getLong(c.getColumnIndexOrThrow("start_time"));
                session.duration = c.getLong(c.getColumnIndexOrThrow("duration"));
                session.elapsed = c.getLong(c.getColumnIndexOrThrow("elapsed"));
                session.permissionState = c.getInt(c.getColumnIndexOrThrow("permission_state"));
                session.state = c.getInt(c.getColumnIndexOrThrow("state"));
                sessions.add(session);
            }
        }
        return sessions;
    }

    public List<ActivityItem> pages(String sessionId) {
        List<ActivityItem> pages = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("pages", null, "session_id = ?", new String[]{sessionId},
                null, null, "id")) {
            while (c.moveToNext()) {
                ActivityItem page = new ActivityItem();
                page.id = c.getLong(c.getColumnIndexOrThrow("id"));
                // sessionId is taken from the argument rather than the column, since the query
                // matched it exactly.
                page.sessionId = sessionId;
                page.activityName = c.getString(c.getColumnIndexOrThrow("name"));
                page.lastPage = c.getString(c.getColumnIndexOrThrow("last_page"));
                page.startTime = c.getLong(c.getColumnIndexOrThrow("start_time"));
                page.elapsedRealtime = c.getLong(c.getColumnIndexOrThrow("elapsed_realtime"));
                page.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
                pages.add(page);
            }
        }
        return pages;
    }

    public List<EventItem> events(String sessionId) {
        List<EventItem> events = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("events", null, "session_id = ?", new String[]{sessionId},
                null, null, "id")) {
            while (c.moveToNext()) {
                EventItem event = new EventItem();
                event.id = c.getLong(c.getColumnIndexOrThrow("id"));
                event.sessionId = sessionId;
                event.eventId = c.getString(c.getColumnIndexOrThrow("event_id"));
                event.label = c.getString(c.getColumnIndexOrThrow("label"));
                // Attribute values come back with the types JSONObject.get gives for the stored
                // text; EventItem packs them as text in any case.
                event.attributes = attributes(c.getString(c.getColumnIndexOrThrow("attributes")));
                event.time = c.getLong(c.getColumnIndexOrThrow("time"));
                events.add(event);
            }
        }
        return events;
    }

    public List<ExceptionItem> exceptions() {
        List<ExceptionItem> exceptions = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("exceptions", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                ExceptionItem exception = new ExceptionItem();
                exception.id = c.getLong(c.getColumnIndexOrThrow("id"));
                exception.versionCode = c.getString(c.getColumnIndexOrThrow("version_code"));
                exception.time = c.getLong(c.getColumnIndexOrThrow("time"));
                // The crash text is read as raw bytes; ExceptionItem decodes it as UTF-8 when
                // packing.
                exception.content = c.getBlob(c.getColumnIndexOrThrow("content"));
                exceptions.add(exception);
            }
        }
        return exceptions;
    }

    /**
     * Shared by insert and update so both write the same columns; id is left out because the
     * database assigns it.
     */
    private static ContentValues values(SessionItem session) {
        ContentValues values = new ContentValues();
        values.put("session_id", session.sessionId);
        values.put("start_time", session.startTime);
        values.put("duration", session.duration);
        values.put("elapsed", session.elapsed);
        values.put("permission_state", session.permissionState);
        values.put("state", session.state);
        return values;
    }

    /**
     * Every page column but id, for the same reason as the session version.
     */
    private static ContentValues values(ActivityItem page) {
        ContentValues values = new ContentValues();
        values.put("session_id", page.sessionId);
        values.put("name", page.activityName);
        values.put("last_page", page.lastPage);
        values.put("start_time", page.startTime);
        values.put("elapsed_realtime", page.elapsedRealtime);
        values.put("duration", page.duration);
        return values;
    }

    /**
     * A null column gives null. Text that is not a JSON object is logged and gives an empty map,
     * since the parse fails before any key is copied.
     */
    private static Map<String, Object> attributes(String json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> attributes = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                attributes.put(key, object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attributes;
    }
}
