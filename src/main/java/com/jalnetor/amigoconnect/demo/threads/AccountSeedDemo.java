/*
 * Debug test that logs each account returned by the account store, one log line per account's
 * toString. A private helper can fill the store with ten numbered sample accounts.
 */
package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.AccountStore;
import com.jalnetor.amigoconnect.debugtests.DebugTest;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

public class AccountSeedDemo extends DebugTest {
    @Override
    protected void doTest(Object arg) throws Exception {
        List<Account> es = Database2.accounts.findAll();
        for (int i = 0; i < es.size(); i++) {
            Account e = es.get(i);
            Track.me("Dev", "%s", e.toString());
        }
    }

    private void seedAccounts() {
        AccountStore s = Database2.accounts;
        for (int i = 0; i < 10; i++) {
            Account a = new Account();
            // i runs from 0 to 9, so the suffixes are 1 to 10. For i = 0 the account gets "email
            // 1", "pass 1" and "token 1", and a user found or created from "1" and "user 1".
            String suffix = Integer.toString(i + 1);
            a.email = "email " + suffix;
            a.password = "pass " + suffix;
            a.token = "token " + suffix;
            a.user = FacebookUser.findOrCreate(suffix, "user " + suffix);
            s.save(a);
        }
    }
}
