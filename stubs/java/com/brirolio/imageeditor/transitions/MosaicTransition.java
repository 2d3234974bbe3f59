package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL mosaic transition: no shader, see AbstractTransition.
 */
public class MosaicTransition extends AbstractTransition {
}
