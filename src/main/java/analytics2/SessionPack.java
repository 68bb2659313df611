/*
 * Holds typed entries in insertion order and packs them as a count, then each entry's type number
 * and record. After them comes the shared appIds list as a count and its strings. byteSize follows
 * the same walk, so the total matches what writeTo emits.
 */
package analytics2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One upload: typed entries (app, device, device record, sessions, pages, events, crashes), then
 * the package names of the installed apps once collectAppIds has read them that day.
 */
public class SessionPack implements Packable {
    public static final int TYPE_APP = 0;
    public static final int TYPE_DEVICE_RECORD = 1;
    public static final int TYPE_DEVICE = 2;
    public static final int TYPE_SESSION = 3;
    public static final int TYPE_PAGE = 4;
    public static final int TYPE_EVENT = 5;
    public static final int TYPE_EXCEPTION = 6;

    /**
     * Static, so every pack carries the same list; collectAppIds swaps in a new list rather than
     * filling this one.
     */
    public static List<String> appIds = new ArrayList<>();

    private final List<PackEntry> items = new ArrayList<>();

    public static void collectAppIds(Context context) {
        List<String> ids = new ArrayList<>();
        // Flag 0 asks for no extra metadata; only the package names are kept.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            ids.add(app.packageName);
        }
        appIds = ids;
    }

    public void addItem(int type, Packable payload) {
        items.add(new PackEntry(type, payload));
    }

    public List<PackEntry> getItems() {
        return items;
    }

    @Override
    public int byteSize() {
        // A pack of app, device and one session with no appIds costs 1 + 3 type bytes + the three
        // records' sizes + 1 for the empty appIds count.
        int size = PackWriter.sizeOfInt(items.size());
        for (PackEntry entry : items) {
            size += PackWriter.sizeOfInt(entry.type) + entry.payload.byteSize();
        }
        size += PackWriter.sizeOfInt(appIds.size());
        for (String id : appIds) {
            size += PackWriter.sizeOfString(id);
        }
        return size;
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        writer.writeHeader(items.size());
        for (PackEntry entry : items) {
            writer.writeInt(entry.type);
            writer.writePackable(entry.payload);
        }
        writer.writeHeader(appIds.size());
        for (String id : appIds) {
            writer.writeString(id);
        }
    }

    public static class PackEntry {
        public final int type;
        public final Packable payload;

        public PackEntry(int type, Packable payload) {
            this.type = type;
            this.payload = payload;
        }
    }
}
