/*
 * One flagged range in the checked text, with its score and its candidate replacement words.
 */
package com.jalnetor.speller;

public class Suggestion {
	public int offset;
	public int length;
	public int score;
	public String[] words;
}
