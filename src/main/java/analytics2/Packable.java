/*
 * SessionPack sums byteSize over its entries and then calls writeTo on each in turn.
 */
package analytics2;

import java.io.IOException;

/**
 * A record that PackWriter packs into an upload; byteSize is the size writeTo writes.
 */
public interface Packable {
    int byteSize();

    void writeTo(PackWriter writer) throws IOException;
}
