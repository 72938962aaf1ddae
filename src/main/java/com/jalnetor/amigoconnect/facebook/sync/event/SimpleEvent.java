/*
 * An event with no members beyond EventBase; it is the parent of ActionEvent.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

public class SimpleEvent extends EventBase {
}
