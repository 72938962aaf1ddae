// Stand-in for the Adfonic banner listener: told when a request brings no ad.
package com.adfonic.android;

public interface AdListener {
	void onFailedToReceiveAd(String reason);
}
