// Stand-in for net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets (android-transcoder; not served): the preset output formats.
package net.ypresto.androidtranscoder.format;

public class MediaFormatStrategyPresets {

    /** 720p at the given video bitrate (bits per second). */
    public static MediaFormatStrategy createAndroid720pStrategy(final int bitrate) {
        return new Android720pStrategy(bitrate);
    }

    static class Android720pStrategy implements MediaFormatStrategy {
        final int bitrate;

        Android720pStrategy(int bitrate) {
            this.bitrate = bitrate;
        }
    }
}
