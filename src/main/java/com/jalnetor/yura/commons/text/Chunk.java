/*
 * Holds one decoded value and the index just past it, as returned by
 * LengthPrefixedCodec.readChunk.
 */
package com.jalnetor.yura.commons.text;

class Chunk {

	public String text;
	public int end;
}
