package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL dreamy zoom transition: no shader, see AbstractTransition.
 */
public class DreamyZoomTransition extends AbstractTransition {
}
