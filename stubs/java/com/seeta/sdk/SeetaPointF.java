// Stand-in for com.seeta.sdk.SeetaPointF (SeetaFace6, native; not served): a landmark.
package com.seeta.sdk;

public class SeetaPointF {
    public double x;
    public double y;
}
