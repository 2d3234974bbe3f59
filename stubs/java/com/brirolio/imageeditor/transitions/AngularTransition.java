package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL angular transition: no shader, see AbstractTransition.
 */
public class AngularTransition extends AbstractTransition {
}
