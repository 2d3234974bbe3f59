/*
 * Serializable bag of per-baby feature flags (mostly booleans plus one status string), read and
 * written directly through public fields.
 */
package com.seltanex.soltefen.models;

import java.io.Serializable;

public class BabyConfig implements Serializable {
    public boolean flexible_coversion_1v9;
    public boolean upload_without_compress;
    public boolean ai_portrait;
    public boolean ai_story;
    public boolean ai_tag;
    public String flexible_coversion_1v9_status;
    public boolean older_baby;
    /**
     * Boxed Boolean, unlike the primitive flags, can stay null when the value is unset.
     */
    public Boolean open_baby_sticker;
    public Boolean baby_avatar_timeline;
}
