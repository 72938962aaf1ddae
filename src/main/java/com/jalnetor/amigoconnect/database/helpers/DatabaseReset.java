/*
 * Forwards a reset request to the shared Database2 instance.
 */
package com.jalnetor.amigoconnect.database.helpers;

import com.jalnetor.amigoconnect.database.Database2;

public class DatabaseReset {
    public static void resetDatabase() {
        Database2.instance.reset();
    }
}
