/*
 * Holds the rule type the list screen shows, read from the intent.
 */
package com.elmelia.rules.view;

import com.elmelia.rules.RuleType;

class RulesGroupHolder {

	public RuleType group;

}
