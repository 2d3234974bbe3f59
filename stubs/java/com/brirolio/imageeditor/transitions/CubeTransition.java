// Stand-in for com.brirolio.imageeditor.transitions.CubeTransition (the image editor's video renderer, cut away from this program): the cube transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class CubeTransition extends AbstractTransition {
}
