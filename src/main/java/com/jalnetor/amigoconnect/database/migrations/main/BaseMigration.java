/*
 * Declares an empty subclass of the library Migration with no members of its own.
 */
package com.jalnetor.amigoconnect.database.migrations.main;

import com.elmelia.db.migrations.Migration;

public class BaseMigration extends Migration {
}
