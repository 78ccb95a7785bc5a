/* Stand-in for the Hyphenate IM SDK: base of message bodies. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
