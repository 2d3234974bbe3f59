package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL perlin transition: no shader, see AbstractTransition.
 */
public class PerlinTransition extends AbstractTransition {
}
