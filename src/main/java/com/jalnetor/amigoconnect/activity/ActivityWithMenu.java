/*
 * Base activity that passes the current account id on to each activity it launches through
 * startActivity or startActivityForResult. It also registers with ErrorReporter, enables the
 * action bar's up button and, in test mode, adds a DebugMenu to the options menu. The account id
 * is read from this activity's own launching intent, so it follows a chain of launches as long as
 * each screen extends this class.
 */
package com.jalnetor.amigoconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.amigoconnect.debug.DebugMenu;
import com.jalnetor.commons.actionbar.ActionBarActivity;
import com.jalnetor.errors.ErrorReporter;
import com.jalnetor.yura.commons.util.ActivityHooks;

public abstract class ActivityWithMenu extends ActionBarActivity {
    private DebugMenu menuHelper = null;

    @Override
    public void startActivity(final Intent intent) {
        // The extra has to be added before super.startActivity, because the intent is handed off
        // there. ActivityHooks.afterStartActivity runs only after the launch call returns.
        addAccountExtra(intent);
        super.startActivity(intent);
        clearErrors();
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        addAccountExtra(intent);
        super.startActivityForResult(intent, requestCode);
        clearErrors();
    }

    /**
     * Returns -1 when the launching intent carries no account id; addAccountExtra treats -1 as "no
     * account".
     */
    protected int getAccountId() {
        return getIntent().getIntExtra("com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID", -1);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // menuHelper stays null unless test mode is on, and both menu callbacks check for null
        // before using it.
        if (DebugFlags.isTestMode())
            menuHelper = new DebugMenu(this);

        ErrorReporter.register(this);
        getActionBarHelper().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (menuHelper != null)
            menuHelper.addMenuItems(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // A true return from the debug menu consumes the selection; otherwise the action bar
        // parent handles it.
        if (menuHelper != null)
            if (menuHelper.onMenuItemSelected(this, item))
                return true;

        return super.onOptionsItemSelected(item);
    }

    private void addAccountExtra(final Intent intent) {
        // The intent is left unchanged when there is no account id, so an extra the caller already
        // set is not overwritten with -1.
        int accountId = getAccountId();
        if (accountId != -1)
            intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID", accountId);
    }

    private void clearErrors() {
        ActivityHooks.afterStartActivity();
    }
}
