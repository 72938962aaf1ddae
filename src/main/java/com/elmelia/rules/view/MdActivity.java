/*
 * Shared base for this package's plain screens; it adds nothing to the action-bar activity it
 * extends.
 */
package com.elmelia.rules.view;

import com.jalnetor.commons.actionbar.ActionBarActivity;

public class MdActivity extends ActionBarActivity {

}
