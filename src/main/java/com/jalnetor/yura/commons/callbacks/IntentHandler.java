/*
 * Callback contract for code that receives an Android Intent and acts on it.
 */
package com.jalnetor.yura.commons.callbacks;

import android.content.Intent;

public interface IntentHandler {

	void handle(Intent intent);
}
