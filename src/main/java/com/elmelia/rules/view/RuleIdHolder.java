/*
 * Holds the id of the rule an editor works on, read from the "RuleId" extra.
 */
package com.elmelia.rules.view;

class RuleIdHolder {

	public int ruleId;

}
