/*
 * Abstract subtype of SimpleEvent with no members, usable only as a type to test events against.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

public abstract class ActionEvent extends SimpleEvent {
}
