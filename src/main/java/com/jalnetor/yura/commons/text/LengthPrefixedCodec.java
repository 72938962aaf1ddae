/*
 * Packs a collection of strings into one string and unpacks it again. encode writes each entry
 * with its prefix. decode calls readChunk in a loop, and each chunk's end offset becomes the start
 * of the next read. Decoding stops quietly at the end of input, at a truncated entry or at a
 * non-numeric prefix, and returns whatever it has read so far.
 */
package com.jalnetor.yura.commons.text;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.commons.diagnostic.Track;

import java.util.Collection;
import java.util.List;

// Each value is written as a two-digit length followed by its text; null is written as "00"
// and empty values are decoded back as null.
public class LengthPrefixedCodec {

	public String encode(Collection<String> values) {
		StringBuilder builder = new StringBuilder();

		for (String v : values) {
			if (v == null) {
				builder.append("00");
			} else {
				// The prefix is read back as exactly two digits, so values must be shorter than
				// 100 characters; for example, "ab" becomes "02ab".
				builder.append(String.format("%02d", v.length())).append(v);
			}
		}

		return builder.toString();
	}

	public String encode(String... values) {
		return this.encode(Lists.asList(values));
	}

	public List<String> decode(String input) {
		List<String> result = Lists.newList();
		int offset = 0;

		// The loop ends when readChunk returns null; for example, "02ab00" decodes to ["ab",
		// null].
		while (true) {
			Chunk chunk = readChunk(input, offset);
			if (chunk == null) {
				break;
			}

			result.add(chunk.text);
			offset = chunk.end;
		}

		return result;
	}

	private Chunk readChunk(String input, int offset) {
		if (input == null) {
			return null;
		}

		if (offset == -1) {
			return null;
		}

		// With fewer than two characters left there is no prefix, so decoding ends, whether at the
		// end of input or on a trailing single character.
		if ((offset + 2) > input.length()) {
			return null;
		}

		try {
			// A prefix such as "0a" throws NumberFormatException, which is caught below.
			int length = Integer.parseInt(input.substring(offset, offset + 2));

			if ((offset + 2 + length) > input.length()) {
				return null;
			}

			Chunk result = new Chunk();
			result.end = offset + 2 + length;
			result.text = input.substring(offset + 2, result.end);
			// As a result, encode("") and encode(null) both produce "00" and both decode to null.
			if (Strings.isNullOrEmpty(result.text)) {
				result.text = null;
			}
			return result;
		} catch (NumberFormatException e) {
			// The error is tracked and decoding ends, but the values decoded earlier are still
			// returned.
			Track.it(e);
			return null;
		}

	}
}
