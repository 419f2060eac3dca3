package com.garvebex.life.transcoder.format;

/**
 * What a transcode aims at: the video bit rate, in bits per second.
 */
public class TranscodeOptions {

    private final int bitRate;

    private TranscodeOptions(int bitRate) {
        this.bitRate = bitRate;
    }

    public static TranscodeOptions create(int bitRate) {
        return new TranscodeOptions(bitRate);
    }
}
