/*
 * Renders a string as a black-on-white QR code bitmap of the requested size with ZXing, returning
 * null when encoding throws WriterException.
 */
package com.dalsaria.colorado.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeUtils {

    public static final String TAG = "aa";

    public static Bitmap createQrCode(String url, int widthPix, int heightPix) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable();
            // UTF-8 lets non-ASCII text be encoded, and margin 1 keeps the quiet zone to one
            // module rather than ZXing's wider default.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: pixel (x, y) is at y * widthPix + x, so x=3, y=2 in a
                        // 200-wide image is index 403; set modules become opaque black, the rest
                        // opaque white.
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            // Pure black and white survive the 4-bit channels of ARGB_4444 unchanged.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
        }
        // Reached only after WriterException; other exceptions, such as those from a zero or
        // negative size, are not caught and propagate.
        return null;
    }

}
