package com.meituan.android.walle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The channel is read from the Walle entry of the APK Signing Block, as the build writes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A ZIP with no entries whose central directory is preceded by a signing block. */
    private File apkWithPayload(String json) throws Exception {
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        int pairsLength = 8 + 4 + value.length;
        long blockSize = pairsLength + 24;
        ByteBuffer apk = ByteBuffer.allocate((int) (8 + blockSize) + 22).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(blockSize);
        apk.putLong(4 + value.length).putInt(0x71777777).put(value);
        apk.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDirectoryOffset = apk.position();
        apk.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(centralDirectoryOffset).putShort((short) 0);
        File file = folder.newFile();
        Files.write(file.toPath(), apk.array());
        return file;
    }

    @Test
    public void channelComesFromTheSigningBlockPayload() throws Exception {
        c info = d.a(apkWithPayload("{\"channel\":\"db_tv\",\"flavor\":\"x\"}"));
        assertEquals("db_tv", info.getChannel());
    }

    @Test
    public void apkWithoutSigningBlockHasNoChannel() throws Exception {
        File plain = folder.newFile();
        Files.write(plain.toPath(), new byte[]{0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        assertNull(d.a(plain));
    }
}
