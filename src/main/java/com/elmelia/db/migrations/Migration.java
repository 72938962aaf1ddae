package com.elmelia.db.migrations;

/**
 * Base of the schema migrations. It holds no state; each migration brings its own steps.
 */
public class Migration {
}
