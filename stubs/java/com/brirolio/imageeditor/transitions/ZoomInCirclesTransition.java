package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL zoom in circles transition: no shader, see AbstractTransition.
 */
public class ZoomInCirclesTransition extends AbstractTransition {
}
