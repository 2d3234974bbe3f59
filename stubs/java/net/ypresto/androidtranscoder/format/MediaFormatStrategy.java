// Stand-in for net.ypresto.androidtranscoder.format.MediaFormatStrategy (android-transcoder; not served): the output format a transcode aims at.
package net.ypresto.androidtranscoder.format;

public interface MediaFormatStrategy {
}
