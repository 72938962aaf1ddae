/*
 * Callback that receives a KeywordSet through onKeywords.
 */
package com.jalnetor.ads.keywords;

public interface KeywordListener {
	public void onKeywords(KeywordSet keywords);
}
