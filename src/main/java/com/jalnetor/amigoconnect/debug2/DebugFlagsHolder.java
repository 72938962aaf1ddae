/*
 * Looks up the logcat button and seven flag checkboxes from the debug parameters layout and keeps
 * them as final fields. The checkboxes cover album, profile, event and group sync, tracks, HTTP
 * logs and database writes. It only finds and casts the views; LogcatDebugPage fills their state
 * and attaches their listeners.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

class DebugFlagsHolder extends ViewHolder {

	public final Button logcatButton;
	public final CheckBox albumsSyncCheck;
	public final CheckBox profilesSyncCheck;
	public final CheckBox eventsSyncCheck;
	public final CheckBox groupsSyncCheck;
	public final CheckBox tracksEnableCheck;
	public final CheckBox httpLogsEnableCheck;
	public final CheckBox disableDbWriteCheck;

	public DebugFlagsHolder(View root) {
		// Each cast below assumes that the id resolves to that widget type in the layout. A
		// mismatch fails here with a ClassCastException.
		super(root);
		logcatButton = (Button) findView(R.id.debug_logcat);
		albumsSyncCheck = (CheckBox) findView(R.id.debug_albums_sync);
		profilesSyncCheck = (CheckBox) findView(R.id.debug_profiles_sync);
		eventsSyncCheck = (CheckBox) findView(R.id.debug_events_sync);
		groupsSyncCheck = (CheckBox) findView(R.id.debug_groups_sync);
		tracksEnableCheck = (CheckBox) findView(R.id.debug_tracks_enable);
		httpLogsEnableCheck = (CheckBox) findView(R.id.debug_http_logs_enable);
		disableDbWriteCheck = (CheckBox) findView(R.id.debug_disable_db_write);
	}
}
