/*
 * Adapts RuleStorage's package-private fromCursor to the RowMapper interface that QueryBuilder
 * calls for each cursor row.
 */
package com.elmelia.rules;

import android.database.Cursor;

import com.elmelia.db.mapping.RowMapper;

class RuleCursorMapper implements RowMapper<Rule> {
    final RuleStorage rules;

    RuleCursorMapper(RuleStorage rules) {
        this.rules = rules;
    }

    @Override
    public Rule mapCursor(Cursor cursor) {
        return rules.fromCursor(cursor);
    }
}
