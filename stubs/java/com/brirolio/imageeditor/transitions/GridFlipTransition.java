package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL grid flip transition: no shader, see AbstractTransition.
 */
public class GridFlipTransition extends AbstractTransition {
}
