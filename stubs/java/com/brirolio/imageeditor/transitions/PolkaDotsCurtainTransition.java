package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL polka dots curtain transition: no shader, see AbstractTransition.
 */
public class PolkaDotsCurtainTransition extends AbstractTransition {
}
