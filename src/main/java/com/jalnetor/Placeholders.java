/*
 * Declares an empty final class with no members.
 */
package com.jalnetor;

public final class Placeholders {
}
