package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debugtests.DebugTest;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;

public class AlbumCountDemo extends DebugTest {

    @Override
    protected void doTest(Object arg) throws Exception {
        FacebookUser user = findTestUser();

        // Scopes the album store to account 1 before counting.
        Database2.albums.setAccountId(1);

        // If no user matches, user is null and user.id throws NullPointerException.
        Track.me("Dev", "Albums: %d", Database2.albums.findByOwner(user.id).size());
    }

    // First user whose name matches the test name in Latin or Cyrillic spelling, else null.
    private FacebookUser findTestUser() {
        FacebookUser u = null;
        for (FacebookUser user : AppDataCleaner.getUsers()) {
            // A user with a null name throws here.
            String n = user.name;
            if (n.contains("Pavel") || n.contains("\u00d0\u0178\u00d0\u00b0\u00d0\u00b2\u00d0\u00b5\u00d0\u00bb")) {
                u = user;
                // The break keeps the first match even when later users also match.
                break;
            }
        }

        return u;
    }
}
