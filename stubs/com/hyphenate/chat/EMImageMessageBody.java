/* Stand-in for the Hyphenate IM SDK: body of a picture message; the picture stays where it is on this device. */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }
}
