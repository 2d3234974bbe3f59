/*
 * Holds a location code and a disappear flag; the two helpers test whether location equals 1 or 2.
 */
package com.seltanex.soltefen.repository.server.model;

public class VIPFreeTreeParameter {
    public int location;
    public boolean disappear;

    public boolean afterCreateBaby() {
        return 1 == location;
    }

    public boolean afterAI() {
        return 2 == location;
    }
}
