/*
 * Encodes text with ZXing's QR writer, then copies the resulting bit matrix cell by cell into an
 * int array and builds an ARGB bitmap from that array.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws a text as a black-on-white QR code bitmap with ZXing.
 */
public final class QrCodeUtils {

    /**
     * The bitmap takes the matrix's size, which is at least the code's own size when width or
     * height is smaller; an encoding failure returns null.
     */
    public static Bitmap generateQrCode(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Index y * w + x lays the pixels out row by row, the order createBitmap reads
                    // them in; in a 200 by 200 matrix the cell at x 3, y 2 lands at index 403.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
