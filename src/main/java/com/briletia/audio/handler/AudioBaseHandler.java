package com.briletia.audio.handler;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.briletia.audio.entity.ReadDataFrame;
import com.briletia.audio.policy.MedFilter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * Takes the recording thread's 16 kHz mono 16-bit PCM blocks, encodes them to AAC with MediaCodec
 * and writes them as ADTS frames into the open file. Like MediaRecordManager, each block's loudness
 * (dB of its peak sample) is compared with the whole-course dB threshold, and every 9 blocks add one
 * label to flags: 1 when MedFilter finds sound in them, else 0.
 */
public class AudioBaseHandler {

    /**
     * Called for a file the handler closes by itself; this handler keeps its one file open until
     * finish(), so only the recording thread reports files.
     */
    public interface FileCallback {
        void onFileClosed(String path, long time, String chunkId);
    }

    private static final int SAMPLE_RATE = 16 * 1000;
    private static final int CHANNEL_COUNT = 1;
    private static final int BIT_RATE = 32 * 1000;
    private static final int BYTE_RATE = SAMPLE_RATE * 2 * CHANNEL_COUNT;
    private static final int FRAMES_PER_LABEL = 9;
    private static final long TIMEOUT_US = 10 * 1000;

    /**
     * 分贝标记，每个字符对应 9 个数据块：1 有声 0 静音
     */
    public final StringBuffer flags = new StringBuffer();

    private final LinkedList<ReadDataFrame> frames = new LinkedList<>();
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec codec;
    private OutputStream outputStream;
    private String filePath;
    private int thresholdDb;
    private long totalBytes;
    private boolean inputEnded;
    private FileCallback fileCallback;

    /**
     * Creates and starts the AAC encoder; returns false when the device cannot provide one.
     */
    public boolean init(int bufferSize, int thresholdDb) {
        this.thresholdDb = thresholdDb;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (Exception e) {
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return false;
        }
    }

    /**
     * Opens filePath when no file is open yet; returns true only when it opened one.
     */
    public boolean openFile(String filePath) {
        if (outputStream != null) {
            return false;
        }
        try {
            outputStream = new FileOutputStream(filePath);
            this.filePath = filePath;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setFileCallback(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Encodes the first length bytes of data and writes what the encoder has ready.
     */
    public void write(byte[] data, int length) throws IOException {
        markVolume(data, length);
        if (codec == null || outputStream == null || inputEnded) {
            return;
        }
        int offset = 0;
        while (offset < length) {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                drain(false);
                continue;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            int size = Math.min(input.remaining(), length - offset);
            input.put(data, offset, size);
            codec.queueInputBuffer(index, 0, size, totalBytes * 1000000L / BYTE_RATE, 0);
            totalBytes += size;
            offset += size;
        }
        drain(false);
    }

    /**
     * Ends the input and writes the encoder's remaining frames.
     */
    public void stop() {
        if (codec == null || inputEnded) {
            return;
        }
        inputEnded = true;
        try {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                codec.queueInputBuffer(index, 0, 0, totalBytes * 1000000L / BYTE_RATE, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drain(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the encoder and closes the file; filePath and flags stay readable.
     */
    public void finish() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            codec.release();
            codec = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
    }

    private void drain(boolean endOfStream) throws IOException {
        while (true) {
            int index = codec.dequeueOutputBuffer(bufferInfo, endOfStream ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
                continue;
            }
            if (index < 0) {
                continue;
            }
            ByteBuffer output = codec.getOutputBuffer(index);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0
                    && outputStream != null) {
                byte[] frame = new byte[bufferInfo.size + 7];
                writeAdtsHeader(frame, frame.length);
                output.position(bufferInfo.offset);
                output.get(frame, 7, bufferInfo.size);
                outputStream.write(frame);
            }
            codec.releaseOutputBuffer(index, false);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }

    /**
     * ADTS header for AAC LC, 16 kHz (sampling index 8), one channel.
     */
    private static void writeAdtsHeader(byte[] frame, int frameLength) {
        int profile = 2;
        int samplingIndex = 8;
        int channelConfig = CHANNEL_COUNT;
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) (((profile - 1) << 6) + (samplingIndex << 2) + (channelConfig >> 2));
        frame[3] = (byte) (((channelConfig & 3) << 6) + (frameLength >> 11));
        frame[4] = (byte) ((frameLength & 0x7FF) >> 3);
        frame[5] = (byte) (((frameLength & 7) << 5) + 0x1F);
        frame[6] = (byte) 0xFC;
    }

    private void markVolume(byte[] data, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8)));
            if (sample > peak) {
                peak = sample;
            }
        }
        double db = peak > 1 ? 20 * Math.log10(peak) : 0.0D;
        frames.addLast(new ReadDataFrame(null, db, db > thresholdDb ? 1 : 0));
        if (frames.size() >= FRAMES_PER_LABEL) {
            flags.append(MedFilter.hasSound(frames) ? 1 : 0);
            frames.clear();
        }
    }
}
