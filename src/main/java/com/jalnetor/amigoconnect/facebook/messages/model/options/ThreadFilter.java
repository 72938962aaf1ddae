/*
 * Three thread filter options, in declaration order.
 */
package com.jalnetor.amigoconnect.facebook.messages.model.options;

public enum ThreadFilter {
    onMarkRead, older, notOlder
}
