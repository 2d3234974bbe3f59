package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL cross zoom transition: no shader, see AbstractTransition.
 */
public class CrossZoomTransition extends AbstractTransition {
}
