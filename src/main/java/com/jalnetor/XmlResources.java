/*
 * Holds two named int constants whose values differ by one.
 */
package com.jalnetor;

public final class XmlResources {
    public static final int fbrowse_preferences = 2131034112;
    public static final int preferences = 2131034113;
}
