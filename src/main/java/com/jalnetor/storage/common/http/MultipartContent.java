package com.jalnetor.storage.common.http;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * A request body of named parts: the metadata as JSON text, then the file's content.
 */
@SuppressWarnings("deprecation")
public class MultipartContent extends MultipartEntity {
}
