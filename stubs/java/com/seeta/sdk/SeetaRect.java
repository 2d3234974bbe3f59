// Stand-in for com.seeta.sdk.SeetaRect (SeetaFace6, native; not served): a face's box.
package com.seeta.sdk;

public class SeetaRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
