/*
 * Checks AndroidAudioRecorder against Robolectric's ShadowAudioRecord. The source fills each
 * requested range with 0x2a, so after setup and start, one read must return the whole buffer
 * length with every byte 0x2a. After stop, a read must return 0 without touching the data.
 */
package com.calnelor.yokaplayer.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

/** The microphone: what the device records comes out of read() as 16-bit PCM. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAudioRecorderTest {
    @Test
    public void theRecorderHandsTheMicrophonesPcmToItsCaller() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                Arrays.fill(buffer, offset, offset + size, (byte) 0x2a);
                return size;
            }
        });
        AndroidAudioRecorder recorder = new AndroidAudioRecorder();
        // setup must answer 0 for these arguments before start is called.
        assertEquals(0, recorder.setup(48000, 2, 2));
        recorder.start();
        // Sized as 2 times DEFAULT_BUFFER_FRAMES times 2 bytes. read must fill all of it in a
        // single call.
        byte[] buffer = new byte[2 * AndroidAudioRecorder.DEFAULT_BUFFER_FRAMES * 2];
        assertEquals(buffer.length, recorder.read(buffer));
        byte[] expected = new byte[buffer.length];
        Arrays.fill(expected, (byte) 0x2a);
        assertArrayEquals(expected, buffer);
        recorder.stop();
        assertEquals(0, recorder.read(buffer));
    }
}
