// Stand-in for com.seeta.sdk.SeetaImageData (SeetaFace6, native; not served): an image as BGR bytes, row by row.
package com.seeta.sdk;

public class SeetaImageData {
    public int width;
    public int height;
    public int channels;
    public byte[] data;

    public SeetaImageData(int width, int height, int channels) {
        this.width = width;
        this.height = height;
        this.channels = channels;
        this.data = new byte[width * height * channels];
    }
}
