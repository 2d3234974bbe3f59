package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL cube transition: no shader, see AbstractTransition.
 */
public class CubeTransition extends AbstractTransition {
}
