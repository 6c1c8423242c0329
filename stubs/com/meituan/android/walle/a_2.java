// Stand-in for Walle's APK helper (com.meituan.android.walle, shrunk name a_2), which no registry
// serves: c(..) finds the APK Signing Block (the block just before the ZIP central directory,
// ending in the magic "APK Sig Block 42"), a(..) splits it into its ID-value pairs.
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

final class a_2 {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private a_2() {
    }

    /** The signing block found in an APK: a() is the whole block, size field to magic. */
    static final class Block {
        private final ByteBuffer block;

        Block(ByteBuffer block) {
            this.block = block;
        }

        public Object a() {
            return block;
        }
    }

    static Block c(FileChannel channel) throws IOException, SignatureNotFoundException {
        long cdOffset = centralDirectoryOffset(channel);
        if (cdOffset < 32) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block");
        }
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before the central directory");
        }
        long sizeInFooter = footer.getLong(0);
        long blockStart = cdOffset - sizeInFooter - 8;
        if (sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8 || blockStart < 0) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        ByteBuffer block = read(channel, blockStart, (int) (sizeInFooter + 8));
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes differ");
        }
        return new Block(block);
    }

    static Map<Integer, ByteBuffer> a(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int end = pairs.limit() - 24;
        pairs.position(8);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        while (pairs.position() < end) {
            if (end - pairs.position() < 8) {
                throw new SignatureNotFoundException("Truncated ID-value pair");
            }
            long length = pairs.getLong();
            if (length < 4 || length > end - pairs.position()) {
                throw new SignatureNotFoundException("Bad ID-value pair length: " + length);
            }
            int valueEnd = pairs.position() + (int) length;
            int id = pairs.getInt();
            // Each value is a duplicate of the whole block, not a slice as in Walle, which starts
            // the value at index zero and keeps the source's byte order: here the position and
            // limit bound the value but count from the block's start, and duplicate() leaves the
            // buffer big-endian.
            ByteBuffer value = block.duplicate();
            value.position(pairs.position());
            value.limit(valueEnd);
            idValues.put(id, value);
            pairs.position(valueEnd);
        }
        return idValues;
    }

    private static long centralDirectoryOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("Not a ZIP file");
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            int commentLength = tail.getShort(i + 20) & 0xffff;
            if (tail.getInt(i) == EOCD_SIGNATURE && i + EOCD_MIN_SIZE + commentLength == tailSize) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("No ZIP End of Central Directory record");
    }

    private static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(position);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
