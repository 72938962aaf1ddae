/*
 * Records the checkbox state as the page's database-write-disabled setting, then applies it
 * straight away through BaseRepository's static setWriteDisabled switch, so the change does not
 * wait for the settings to be re-read.
 */
package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;

class GroupsCheckListenerG implements CompoundButton.OnCheckedChangeListener {

	final LogcatDebugPage page;

	GroupsCheckListenerG(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.settings.setDbWriteDisabled(isChecked);
		BaseRepository.setWriteDisabled(isChecked);
	}

}
