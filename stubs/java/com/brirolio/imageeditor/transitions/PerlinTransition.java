// Stand-in for com.brirolio.imageeditor.transitions.PerlinTransition (the image editor's video renderer, cut away from this program): the perlin transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class PerlinTransition extends AbstractTransition {
}
