/*
 * Callback that handles one File and may throw any Exception.
 */
package com.elmelia.filecallbacks;

import java.io.File;

public interface FileCallback {
	void process(File file) throws Exception;
}
