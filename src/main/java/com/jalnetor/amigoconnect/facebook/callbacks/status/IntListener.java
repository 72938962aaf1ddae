package com.jalnetor.amigoconnect.facebook.callbacks.status;

public interface IntListener {

	void onChanged(int position);
}
