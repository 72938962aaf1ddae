/*
 * Splits text into candidate keywords and trims keyword sets to a size: extract filters the words,
 * and limit copies up to a count.
 */
package com.jalnetor.ads.keywords;

public class KeywordExtractor {
	public static KeywordSet extract(String keywordSource, int limit, String contextKey) {
		KeywordSet keywords = new KeywordSet();
		if (keywordSource == null)
			return null;
		// Only the first 300 characters are considered.
		int length = Math.min(300, keywordSource.length());
		keywordSource = keywordSource.substring(0, length);
		// Splitting on every non-word character leaves empty pieces between adjacent separators,
		// and the trim check skips them. Words keep their original case because lowercasing
		// happens after the split. Example: "Call 555 now!" yields Call and now.
		String[] split = keywordSource.split("\\W");
		keywordSource = keywordSource.toLowerCase();
		// Text containing password or psw in any letter case yields null instead of a set.
		if ((keywordSource.indexOf("password") != -1)
				|| (keywordSource.indexOf("psw") != -1))
			return null;
		int count = 0;
		for (String item : split) {
			if (item.trim().length() == 0)
				continue;
			// A word is dropped when its lowercase form appears in the context key framed by CRLF
			// on both sides.
			if (containsKeyword(contextKey, item))
				continue;
			if (startsWithDigit(item)) {
				continue;
			}
			keywords.add(item);
			// count rises even when the set already held the word, so repeats count toward the
			// limit.
			if (++count >= limit)
				return keywords;
		}
		return keywords;
	}

	private static boolean startsWithDigit(String item) {
		return item.matches("\\d.*");
	}

	private static boolean containsKeyword(String keywordSet, String keyword) {
		if ((keywordSet == null) || (keyword == null))
			return false;
		keyword = keyword.toLowerCase();
		keyword = String.format("\r\n%s\r\n", keyword);
		return keywordSet.indexOf(keyword) != -1;
	}

	public static KeywordSet limit(KeywordSet keywords, int limit) {
		KeywordSet results = new KeywordSet();
		int index = 0;
		for (String item : keywords) {
			results.add(item);
			++index;
			// A limit of zero or below never equals index, so every item is copied.
			if (index == limit)
				break;
		}
		return results;
	}
}
