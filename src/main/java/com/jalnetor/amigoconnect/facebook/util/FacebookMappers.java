/*
 * Shared Converter instances that each pull one field out of a model object: numeric ids,
 * objectIds, message positions, album owners and user images. Callers reuse these field-free
 * mappers instead of creating new ones.
 */
package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.elmelia.Converter;

public class FacebookMappers {

    public final static Converter<FacebookNumberedItem, Integer> entryIdMapper = new ItemIntIdMapper();

    /**
     * Maps an album to its owner user.
     */
    public final static Converter<AlbumInfo, FacebookUser> photoToItemMapper = new PhotoToItemMapper();

    /**
     * Yields ChatMessage.getPosition() as decimal text.
     */
    public final static Converter<ChatMessage, String> messageIdStringMapper = new MessageIdStringMapper();

    public final static Converter<MessageThread, Integer> messageIntIdMapper = new MessageIntIdMapper();

    public final static Converter<FacebookUser, ImageSource> itemToSessionMapper = new ItemToSessionMapper();

    public final static Converter<NamedObject, String> itemNameMapper = new ItemNameMapper();

}
