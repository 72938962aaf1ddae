/*
 * Three constants: OneAlbum, FirstCall and Albums.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.types;

public enum PhotoSource {
    OneAlbum,
    FirstCall,
    Albums;

}
