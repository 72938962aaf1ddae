package com.jalnetor.yura.commons.controls;

import android.widget.SeekBar;

/**
 * Keeps the slider's title in step with the SeekBar while it moves.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SliderView slider;

	SeekBarListener(SliderView slider) {
		this.slider = slider;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		slider.updateTitle(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
