/*
 * Wraps an AudioRecord that captures 16-bit PCM from the microphone. Calls go setup, start,
 * repeated read, then stop. stop releases the recorder and clears it, so capturing again needs a
 * new setup, and read returns 0 whenever no recorder exists.
 */
package com.calnelor.yokaplayer.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import util.Logger;

public class AndroidAudioRecorder {
    private AudioRecord mRecorder = null;
    private int mBufferSize = 0;

    public static final int DEFAULT_BUFFER_FRAMES = 480;

    /**
     * Reads mBufferSize bytes, so buffer must be at least that long. Returns the byte count, 0
     * when not set up or on an exception, or AudioRecord's negative error code.
     */
    public int read(byte[] buffer) {
        if (mRecorder == null) {
            return 0;
        }
        try {
            return mRecorder.read(buffer, 0, mBufferSize);
        } catch (Exception e) {

            Logger.error("android audio recorder read failure, msg:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 建立录音
     */
    public int setup(int sample_rate, int channels, int period_multi) {
        // Any channels value other than 2 records mono.
        int channelConfig = (channels == 2 ?
                AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
        // Size in bytes: stereo with period_multi 2 gives 2*480*2 = 1920 bytes, which at 2 bytes
        // per sample per channel is 480 frames per read.
        mBufferSize = channels * DEFAULT_BUFFER_FRAMES * period_multi;
        // The recorder's internal buffer is mBufferSize * 2 bytes, twice the size of one read.
        try {
            //audioSource:
            // 1) MediaRecorder.AudioSource.MIC
            // 2) VOICE_COMMUNICATION:设置此采样源，带有回声消除异常处理
            // 3) MediaRecorder.AudioSource.CAMCODER:相机旁边的麦克风
            // 4) VOICE_CALL: 采集话音上下行声音，需要MODIFY_AUDIO_SETTINGS权限
            // 5) VOICE_DOWNLINK:通话过程中，只有对方的声音
            mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, //麦克风
                    sample_rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, mBufferSize * 2);
            Logger.info("android audio recorder create success, buffer size:" + mBufferSize);
            return 0;
        } catch (Exception e) {
            Logger.error("android audio recorder create failure:" + e.getMessage());
        }
        // Returns 0 on success and -1 when construction throws, in which case mRecorder is not
        // reassigned.
        return -1;
    }

    public void start() {
        if (mRecorder != null) {
            try {
                mRecorder.startRecording();// 开始获取数据
            } catch (Exception e) {
                Logger.error("android audio recorder start recording failure:" + e.getMessage());
            }
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                // Releases after stopping and nulls the field, so start and read do nothing until
                // the next setup.
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (Exception e) {
                Logger.error("android audio recorder stop recording failure:" + e.getMessage());
            }
        }
    }
}
