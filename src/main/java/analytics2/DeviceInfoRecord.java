/*
 * Serializes a second group of fields from a DeviceInfo2, the CPU, memory, storage, display,
 * build, carrier and identifier fields that DeviceInfo2.writeTo leaves out. It is created by
 * DeviceInfo2.snapshot and keeps a reference to that object, so it writes whatever values the
 * fields hold when writeTo runs.
 */
package analytics2;

import java.io.IOException;

public class DeviceInfoRecord implements Packable {

    /**
     * Shared with the DeviceInfo2 that created it; this record does not copy its fields.
     */
    public final DeviceInfo2 device;

    public DeviceInfoRecord(DeviceInfo2 device2) {
        this.device = device2;
    }

    @Override
    public int byteSize() {
        // The header value 31 is the number of fields written by writeTo, and each term must match
        // a writeTo call in order and type. Adding a field means changing the count, this sum and
        // writeTo together.
        return PackWriter.sizeOfInt(31)

                + PackWriter.sizeOfString(device.cpuProcessor)
                + PackWriter.sizeOfInt(device.cpuCount)
                + PackWriter.sizeOfFloat(device.cpuMaxFreq)
                + PackWriter.sizeOfString(device.cpuVariant)
                + PackWriter.sizeOfString(device.vendorName)
                + PackWriter.sizeOfString(device.rendererName)
                + PackWriter.sizeOfInt(device.totalMemory)
                + PackWriter.sizeOfInt(device.availableMemory)

                + PackWriter.sizeOfInt(device.internalTotal)
                + PackWriter.sizeOfInt(device.internalAvailable)
                + PackWriter.sizeOfInt(device.externalTotal)
                + PackWriter.sizeOfInt(device.externalAvailable)

                + PackWriter.sizeOfInt(device.UnKnonwField)
                + PackWriter.sizeOfFloat(device.xDpi)
                + PackWriter.sizeOfFloat(device.yDpi)
                + PackWriter.sizeOfInt(device.densityDpi)
                + PackWriter.sizeOfString(device.buildDisplay)
                + PackWriter.sizeOfString(device.basebandVersion)
                + PackWriter.sizeOfString(device.buildSerial)
                + PackWriter.sizeOfString(device.bootId)
                + PackWriter.sizeOfString(device.apn)
                + PackWriter.sizeOfString(device.mcc)
                + PackWriter.sizeOfString(device.mnc)
                + PackWriter.sizeOfBoolean(device.hasProxy)
                + PackWriter.sizeOfString(device.macAddress)
                + PackWriter.sizeOfString(device.bootloader)
                + PackWriter.sizeOfString(device.sensorInfo)

                + PackWriter.sizeOfString(device.androidId)
                + PackWriter.sizeOfString(device.serialNumber)
                + PackWriter.sizeOfString(device.subscriberId)
                + PackWriter.sizeOfString(device.simSerial)
                ;
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        // Strings written here rely on DeviceInfo2.fillDefaults having replaced nulls with "".
        // vendorName and rendererName are not covered by fillDefaults but are always set by init.
        writer.writeHeader(31);

        writer.writeString(device.cpuProcessor);
        writer.writeInt(device.cpuCount);
        writer.writeFloat(device.cpuMaxFreq);
        writer.writeString(device.cpuVariant);
        writer.writeString(device.vendorName);
        writer.writeString(device.rendererName);
        writer.writeInt(device.totalMemory);
        writer.writeInt(device.availableMemory);

        writer.writeInt(device.internalTotal);
        writer.writeInt(device.internalAvailable);
        writer.writeInt(device.externalTotal);
        writer.writeInt(device.externalAvailable);

        writer.writeInt(device.UnKnonwField);
        writer.writeFloat(device.xDpi);
        writer.writeFloat(device.yDpi);
        writer.writeInt(device.densityDpi);
        writer.writeString(device.buildDisplay);
        writer.writeString(device.basebandVersion);

        writer.writeString(device.buildSerial);
        writer.writeString(device.bootId);
        writer.writeString(device.apn);
        writer.writeString(device.mcc);
        writer.writeString(device.mnc);
        writer.writeBoolean(device.hasProxy);
        writer.writeString(device.macAddress);

        writer.writeString(device.bootloader);
        writer.writeString(device.sensorInfo);

        writer.writeString(device.androidId);
        writer.writeString(device.serialNumber);

        writer.writeString(device.subscriberId);
        writer.writeString(device.simSerial);
    }
}
