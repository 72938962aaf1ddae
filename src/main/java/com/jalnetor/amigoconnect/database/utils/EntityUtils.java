package com.jalnetor.amigoconnect.database.utils;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers over lists of stored entities.
 */
public class EntityUtils {

	/**
	 * The entities that have no stored row yet (id -1), by objectId: what a save adds besides the
	 * updated and removed ones. A null list gives an empty map.
	 */
	public static <T extends BaseObject> Map<String, T> findDuplicates(List<T> values) {
		Map<String, T> added = new LinkedHashMap<String, T>();
		if (values == null)
			return added;
		for (T value : values)
			if (value.id == -1)
				added.put(value.objectId, value);
		return added;
	}
}
