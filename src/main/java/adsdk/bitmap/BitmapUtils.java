/*
 * Decodes images downscaled toward a requested size from a resource, a file descriptor or a byte
 * array. Each decoder makes two passes with one Options object. The first pass, with
 * inJustDecodeBounds set, fills only outWidth and outHeight. calculateInSampleSize turns those
 * into a sample factor, and the second pass decodes the pixels at that factor. The resource and
 * descriptor decoders return null on OutOfMemoryError.
 */
package adsdk.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

public final class BitmapUtils {

    public static final String VOLATILE_NAME = "volatile";

    /**
     * 解析一个图片资源来减小缓存大小的Bitmap，根据传入的高宽来计算采样率。
     *
     * @param res       资源
     * @param resId     图片资源ID
     * @param reqWidth  所需压缩图片的宽
     * @param reqHeight 所需压缩图片的高
     * @return 一个符合压缩大小的bitmap，内存不足时返回null
     */
    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        //通过设置inJustDecodeBounds为true，来获取图片的大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //允许系统在内存不足时回收像素数据
        options.inPurgeable = true;
        // Bounds-only pass: it returns no bitmap but fills outWidth and outHeight, which
        // calculateInSampleSize reads.
        BitmapFactory.decodeResource(res, resId, options);
        //根据目标高宽来设置采样大小
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //使用获取到的inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 解析一个文件的描述符来减小缓存大小的Bitmap，根据传入的高宽来计算采样率。
     *
     * @param fd        文件描述符
     * @param reqWidth  所需压缩图片的宽
     * @param reqHeight 所需压缩图片的高
     * @return 一个符合压缩大小的bitmap，内存不足时返回null
     */
    public static Bitmap decodeSampledFileDescriptor(FileDescriptor fd, int reqWidth, int reqHeight) {
        //通过设置inJustDecodeBounds为true，来获取图片的大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //允许系统在内存不足时回收像素数据
        options.inPurgeable = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        //根据目标高宽来设置采样大小
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //使用获取到的inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 解析一个字节数组来减小缓存大小的Bitmap，根据传入的高宽来计算采样率。
     *
     * @param buf       一个字节数据数据
     * @param offset    选择哪个数据中的偏移量
     * @param len       正在被解码的数据的长度
     * @param reqWidth  所需压缩图片的宽
     * @param reqHeight 所需压缩图片的高
     * @return 一个符合压缩大小的bitmap
     */
    public static Bitmap decodeSampledByteArray(byte[] buf, int offset, int len, int reqWidth, int reqHeight) {
        //通过设置inJustDecodeBounds为true，来获取图片的大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //允许系统在内存不足时回收像素数据
        options.inPurgeable = true;
        BitmapFactory.decodeByteArray(buf, offset, len, options);
        //根据目标高宽来设置采样大小
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //使用获取到的inSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        // Unlike the other two decoders, OutOfMemoryError is not caught here, so it reaches the
        // caller.
        return BitmapFactory.decodeByteArray(buf, offset, len, options);
    }

    /**
     * @param options   解析图片的配置信息
     * @param reqWidth  所需压缩图片的宽
     * @param reqHeight 所需压缩图片的高
     * @return 一个采样数值，图片不超过目标宽高时为1，否则按像素总数再次矫正
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        //原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that fits within both target sides keeps a factor of 1 and is decoded at full
        // size.
        if (height > reqHeight || width > reqWidth) {
            //计算出实际宽高和目标宽高的比率
            final int halfHeight = height;
            final int halfWidth = width;

            //按宽高中较小的一边计算比率
            if (halfWidth > halfHeight) {
                inSampleSize = Math.round((float) halfHeight / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) halfWidth / (float) reqWidth);
            }
            //获取矫正后值
            float totalPixels = width * height;

            // 允许的像素上限为目标像素的2倍
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // The pixel count at the current factor is pushed down to at most twice the target.
            // For 1000x3000 with a 800x600 target the ratio gives round(1000/800) = 1, and
            // 3,000,000 exceeds the cap of 960,000, so the factor rises to 2, giving 750,000. A
            // ratio that rounds to 0 divides by zero here, which gives Infinity, so the factor is
            // raised to at least 1.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

}
