/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalnetor.amigoconnect;

public final class Placeholder { }
