// Stand-in for com.brirolio.imageeditor.transitions.PolkaDotsCurtainTransition (the image editor's video renderer, cut away from this program): the polka dots curtain transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class PolkaDotsCurtainTransition extends AbstractTransition {
}
