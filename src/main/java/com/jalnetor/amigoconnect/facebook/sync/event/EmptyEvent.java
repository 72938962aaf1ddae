/*
 * An event with no fields, so listeners learn nothing from it but its type.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

public class EmptyEvent extends EventBase {
}
