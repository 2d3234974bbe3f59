package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL radial transition: no shader, see AbstractTransition.
 */
public class RadialTransition extends AbstractTransition {
}
