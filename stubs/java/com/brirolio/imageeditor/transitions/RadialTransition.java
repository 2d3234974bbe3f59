// Stand-in for com.brirolio.imageeditor.transitions.RadialTransition (the image editor's video renderer, cut away from this program): the radial transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class RadialTransition extends AbstractTransition {
}
