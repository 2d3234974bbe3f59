package com.soltefen.lego.entity;

/**
 * Told once when a media entity's location is known (MediaEntity.addLocationObserve).
 */
public interface MediaEntityLocationObserver {
    void locationChanged(MediaEntity entity);
}
