/*
 * A session packed as six values after a header of 6, with id left out. userKey and gameKey are
 * neither packed nor stored as columns; only DataCollector.packSessions sets them.
 */
package analytics2;

import java.io.IOException;

/**
 * A session, kept as a row of the sessions table; id is its row. userKey and gameKey name the
 * page and event rows that were packed with it (its sessionId), for deletion after an upload.
 */
public class SessionItem implements Packable {
    public long id;
    public String sessionId;
    public long startTime;
    public long duration;
    public long elapsed;
    public int permissionState;
    public int state;
    public String userKey;
    public String gameKey;

    @Override
    public int byteSize() {
        // With a 36-byte sessionId: 1 header + 38 + three longs of 9 + 1 each for a small
        // permissionState and state = 68.
        return PackWriter.sizeOfInt(6) + PackWriter.sizeOfString(sessionId) + PackWriter.sizeOfLong(startTime)
                + PackWriter.sizeOfLong(duration) + PackWriter.sizeOfLong(elapsed)
                + PackWriter.sizeOfInt(permissionState) + PackWriter.sizeOfInt(state);
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        writer.writeHeader(6);
        writer.writeString(sessionId);
        writer.writeLong(startTime);
        writer.writeLong(duration);
        writer.writeLong(elapsed);
        writer.writeInt(permissionState);
        writer.writeInt(state);
    }
}
