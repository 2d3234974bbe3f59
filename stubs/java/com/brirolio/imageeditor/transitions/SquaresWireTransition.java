package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL squares wire transition: no shader, see AbstractTransition.
 */
public class SquaresWireTransition extends AbstractTransition {
}
