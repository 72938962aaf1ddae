/*
 * Checked exception carrying only a message text; callers must catch or declare it.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.errors;

public class PhotoException extends Exception {

    private static final long serialVersionUID = 7715181082162220695L;

    public PhotoException(String text) {
        super(text);
    }
}
