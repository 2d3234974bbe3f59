// Stand-in for com.seeta.sdk.SeetaDevice (SeetaFace6, native; not served).
package com.seeta.sdk;

public enum SeetaDevice {
    SEETA_DEVICE_AUTO,
    SEETA_DEVICE_CPU,
    SEETA_DEVICE_GPU
}
