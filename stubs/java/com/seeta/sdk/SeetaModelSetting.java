// Stand-in for com.seeta.sdk.SeetaModelSetting (SeetaFace6, native; not served): which model files to load on which device.
package com.seeta.sdk;

public class SeetaModelSetting {
    public int id;
    public String[] model;
    public SeetaDevice device;

    public SeetaModelSetting(int id, String[] model, SeetaDevice device) {
        this.id = id;
        this.model = model;
        this.device = device;
    }
}
