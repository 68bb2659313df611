/*
 * findDecoder scans the platform's regular codec list in its own order, skips encoders, and
 * returns the first decoder whose types include the MIME type, compared ignoring case (VIDEO/AVC
 * matches video/avc). setGpuRenderer stores null as an empty string.
 */
package geometry;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class CodecUtils {
    /** The GL renderer string of the device's GPU, as the stream view reads it. */
    public static String gpuRenderer = "";

    /** The first decoder of the device that takes the given MIME type, or null. */
    public static MediaCodecInfo findDecoder(String mime) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) return info;
            }
        }
        return null;
    }

    public static void setGpuRenderer(Context context, String renderer) {
        gpuRenderer = renderer == null ? "" : renderer;
    }
}
