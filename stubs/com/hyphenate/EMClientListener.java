/* Stand-in for the Hyphenate IM SDK: client events. No data migration happens in this stand-in, so it is never called. */
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
