/*
 * Checked IOException subtype with no members besides its fixed serialVersionUID.
 */
package com.jalnetor.amigoconnect.facebook.deferred.entries;

import java.io.IOException;

public class EntryIOException extends IOException {

	private static final long serialVersionUID = -39302093921665767L;

}
