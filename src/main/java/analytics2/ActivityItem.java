/*
 * A page visit as CollectDataHelper stores it and SessionPack packs it: writeTo writes the six
 * fields other than id in a fixed order after a header of 6, and id never leaves the database.
 */
package analytics2;

import java.io.IOException;

/**
 * A page visit, kept as a row of the pages table; id is its row.
 */
public class ActivityItem implements Packable {
    public long id;
    public String activityName;
    public String sessionId;
    public String lastPage;
    public long startTime;
    public long elapsedRealtime;
    public int duration;

    @Override
    public int byteSize() {
        // Must equal what writeTo writes: with activityName "Main" (5), null sessionId and
        // lastPage (1 each), two longs (18), and 1 each for the header and a small duration, the
        // total is 27.
        return PackWriter.sizeOfInt(6) + PackWriter.sizeOfString(activityName) + PackWriter.sizeOfString(sessionId)
                + PackWriter.sizeOfString(lastPage) + PackWriter.sizeOfLong(startTime)
                + PackWriter.sizeOfLong(elapsedRealtime) + PackWriter.sizeOfInt(duration);
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        writer.writeHeader(6);
        writer.writeString(activityName);
        writer.writeString(sessionId);
        writer.writeString(lastPage);
        writer.writeLong(startTime);
        writer.writeLong(elapsedRealtime);
        writer.writeInt(duration);
    }
}
