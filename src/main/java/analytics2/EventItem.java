/*
 * An event as CollectDataHelper stores it and SessionPack packs it: five values after a header of
 * 5. The last value is the attributes, a header of twice their count followed by key and value
 * strings. id is never packed.
 */
package analytics2;

import java.io.IOException;
import java.util.Map;

/**
 * An event with its attributes, kept as a row of the events table; attribute values are packed
 * as text.
 */
public class EventItem implements Packable {
    public long id;
    public String eventId;
    public String label;
    public String sessionId;
    public Map<String, Object> attributes;
    public long time;

    @Override
    public int byteSize() {
        int size = PackWriter.sizeOfInt(5) + PackWriter.sizeOfString(eventId) + PackWriter.sizeOfString(label)
                + PackWriter.sizeOfString(sessionId) + PackWriter.sizeOfLong(time);
        // A null map and an empty one both pack as a lone 0 header; two attributes give a header
        // of 4, one byte.
        int count = attributes == null ? 0 : attributes.size();
        size += PackWriter.sizeOfInt(count * 2);
        if (attributes != null) {
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                // Values are sized through String.valueOf, as writeTo writes them, so a number 3
                // counts as the text "3" and a null value as the text "null".
                size += PackWriter.sizeOfString(entry.getKey()) + PackWriter.sizeOfString(String.valueOf(entry.getValue()));
            }
        }
        return size;
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        writer.writeHeader(5);
        writer.writeString(eventId);
        writer.writeString(label);
        writer.writeString(sessionId);
        writer.writeLong(time);
        writer.writeHeader(attributes == null ? 0 : attributes.size() * 2);
        if (attributes != null) {
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                writer.writeString(entry.getKey());
                writer.writeString(String.valueOf(entry.getValue()));
            }
        }
    }
}
