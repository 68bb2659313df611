/*
 * Packs as a header of 0 and nothing else, one byte in all, so readers see a record with no
 * fields.
 */
package analytics2;

import java.io.IOException;

/**
 * The device record's nested record, kept in the layout with no fields of its own yet.
 */
public class NestedRecord implements Packable {
    @Override
    public int byteSize() {
        return PackWriter.sizeOfInt(0);
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        writer.writeHeader(0);
    }
}
