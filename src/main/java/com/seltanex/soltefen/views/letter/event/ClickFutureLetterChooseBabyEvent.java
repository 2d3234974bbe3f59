/*
 * Marker class with no fields or methods; only its type carries meaning.
 */
package com.seltanex.soltefen.views.letter.event;

public class ClickFutureLetterChooseBabyEvent {
}
