/*
 * Extracts the value stored under a single integer id in an APK's signing block as a byte array.
 * The public a(File,int) calls the private a(File) to get every id-to-buffer entry, selects the
 * one for the id and copies its readable bytes with a(ByteBuffer). Read errors, a missing block
 * and an absent id all end in null.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * Reads APK Signing Block(ID=value) from a given file.
 */
public final class f {

    private f() {
    }

    public static byte[] a(File apk, int id) {
        Map<Integer, ByteBuffer> idValues = a(apk);
        if (null == idValues) {
            return null;
        }
        ByteBuffer byteBuffer = idValues.get(id);
        if (byteBuffer == null) {
            return null;
        }
        return a(byteBuffer);
    }

    private static byte[] a(ByteBuffer byteBuffer) {
        int byteBufferOffset = byteBuffer.arrayOffset();
        // Copies only the bytes between position and limit, shifted by arrayOffset. For example,
        // offset 2, position 4 and limit 10 copy array indices 6 up to 12, which is 6 bytes.
        return Arrays.copyOfRange(byteBuffer.array(), byteBufferOffset + byteBuffer.position(), byteBufferOffset + byteBuffer.limit());
    }

    // Returns null when the file can't be read or has no signing block.
    private static Map<Integer, ByteBuffer> a(File apk) {
        Map<Integer, ByteBuffer> idValues = null;
        // The outer try catches SignatureNotFoundException only after the inner finally has closed
        // the channel and reader, so a file without the block still releases its handles.
        try {
            RandomAccessFile reader = null;
            FileChannel channel = null;
            try {
                reader = new RandomAccessFile(apk, "r");
                channel = reader.getChannel();
                ByteBuffer signingBlock = (ByteBuffer) a_2.c(channel).a();
                idValues = a_2.a(signingBlock);
            } catch (IOException ignored) {
            } finally {
                // Closes the channel before the reader. Each close has its own catch, so a failure
                // closing one still lets the other close.
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (SignatureNotFoundException ignored) {
        }
        return idValues;
    }
}
