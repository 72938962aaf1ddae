/*
 * Holds an endpoint, its parameters and a snapshot of the initial ones, and renders them as a log
 * line. initialize must run first; toLogString then merges both bundles, drops the access token
 * and masks digits in string values when DebugFlags.isDebug() is false.
 */
package com.jalnetor.amigoconnect.facebook.request2;

import android.os.Bundle;

import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.Random;

public class RequestParams {

	public String endpoint;
	public Bundle params;
	public Bundle defaultParams;
	public String tag;
	private String maskAlphabet = "XYZEGLVDMHIB";
	private String digits = "1234567890";

	public void initialize(String endpoint, Bundle aParams, String aTag) {
		this.endpoint = endpoint;
		this.params = aParams == null ? new Bundle() : aParams;
		// The clone is the baseline that later changes to params are laid over in mergedParams.
		this.defaultParams = (Bundle) this.params.clone();
		this.tag = aTag;
	}

	public String toLogString() {
		String url = maskValue(endpoint);

		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isNullOrEmpty(url))
			sb.append(url);
		sb.append(" | ");
		Bundle bundle = mergedParams();
		for (String key : bundle.keySet()) {
			Object vavalueue = bundle.get(key);
			// limit values stay readable; non-string values are appended unmasked.
			if (!"limit".equals(key) && vavalueue instanceof String)
				vavalueue = maskValue((String) vavalueue);
			sb.append(key).append("=").append(vavalueue).append(" ");
		}
		if (tag != null)
			sb.append("| ").append("[").append(tag).append("]");
		return sb.toString();
	}

	private Bundle mergedParams() {
		Bundle bundle = defaultParams == null ? new Bundle() : (Bundle) defaultParams.clone();
		if (defaultParams != null) {
			// Два бандла сливаются, только если не пустой defaultParams.
			bundle.putAll(params);
			bundle.remove("access_token");
		}
		return bundle;
	}

	private String maskValue(String value) {
		// Обезличить - маскируем цифры.
		String url = value;
		if (StringUtils.isNullOrEmpty(url))
			url = "{null}";
		else if (!DebugFlags.isDebug()) {
			Random random = new Random();
			int max = maskAlphabet.length();
			// Each digit gets one random letter per call, so equal digits match within one value
			// but not across calls; "112" could become "XXG".
			for (int j = 0; j < digits.length(); j++) {
				char digit = digits.charAt(j);
				char letter = maskAlphabet.charAt(random.nextInt(max));
				url = url.replace(digit, letter);
			}
		}
		return url;
	}
}
