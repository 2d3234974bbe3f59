package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL window slice transition: no shader, see AbstractTransition.
 */
public class WindowSliceTransition extends AbstractTransition {
}
