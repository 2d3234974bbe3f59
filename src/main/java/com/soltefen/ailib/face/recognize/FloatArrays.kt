package com.soltefen.ailib.face.recognize

/**
 * Whether the feature is missing or holds no value.
 */
internal fun FloatArray?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}
