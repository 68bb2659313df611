/*
 * A crash row packed as three values after a header of 3; id is not packed.
 */
package analytics2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A saved crash, kept as a row of the exceptions table; content is the crash text in UTF-8.
 */
public class ExceptionItem implements Packable {
    public long id;
    public String versionCode;
    public long time;
    public byte[] content;

    @Override
    public int byteSize() {
        return PackWriter.sizeOfInt(3) + PackWriter.sizeOfString(versionCode) + PackWriter.sizeOfLong(time)
                + PackWriter.sizeOfString(text());
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        writer.writeHeader(3);
        writer.writeString(versionCode);
        writer.writeLong(time);
        writer.writeString(text());
    }

    private String text() {
        // byteSize and writeTo both decode through here, so the size matches what is written; null
        // content packs as the one-byte null string.
        return content == null ? null : new String(content, StandardCharsets.UTF_8);
    }
}
