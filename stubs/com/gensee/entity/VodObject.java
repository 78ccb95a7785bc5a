/* Stand-in for the unserved Gensee live-class SDK: the details of a recording. The stand-in replay
 * service has none, so none is ever handed out. */
package com.gensee.entity;

public class VodObject {
}
