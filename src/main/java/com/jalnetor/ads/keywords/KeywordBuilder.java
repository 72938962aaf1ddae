/*
 * Turns text and a topic into keyword sets, dropping words listed in the context key, and keeps
 * them in a six-slot ring that nextKeywords cycles through.
 */
package com.jalnetor.ads.keywords;

import com.google.inject.Inject;

public class KeywordBuilder {
	private static final int MAX_KEYWORDS = 20;
	private String contextKey;
	private KeywordRing keywordRing;

	@Inject
	public KeywordBuilder(ContextHolder contextHolder) {
		// The key is copied once here, so setContextKey must run before construction; later
		// changes do not reach this builder.
		contextKey = contextHolder.getContextKey();
		keywordRing = new KeywordRing(6);
	}

	public void addKeywords(String keywordSource, String topic) {
		KeywordSet keywords = extractKeywords(keywordSource, MAX_KEYWORDS);
		KeywordSet topicKeywords = extractKeywords(topic, MAX_KEYWORDS);
		// Each call pushes two sets, so the six slots hold the three most recent calls.
		keywordRing.push(keywords);
		keywordRing.push(topicKeywords);
	}

	private KeywordSet extractKeywords(String keywordSource, int limit) {
		return KeywordExtractor.extract(keywordSource, limit, contextKey);
	}

	public KeywordSet nextKeywords(int limit) {
		KeywordSet keywords = keywordRing.next();
		return KeywordExtractor.limit(keywords, limit);
	}
}
