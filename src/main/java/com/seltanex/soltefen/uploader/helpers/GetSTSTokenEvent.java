package com.seltanex.soltefen.uploader.helpers;

/**
 * A new upload token was received.
 */
public class GetSTSTokenEvent {
}
