/* Stand-in for the unserved Gensee live-class SDK: an answer card published in a room. Cards are made in
 * the service's web console, which the stand-in room has not, so none is ever handed out. */
package com.gensee.card;

public class Card {
}
