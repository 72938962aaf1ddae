package com.jalnetor.amigoconnect.database.utils;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers over lists of stored entities.
 */
public class EntityUtils {

	/**
	 * The entities whose objectId an earlier entity of the list already has, by objectId. A null
	 * list gives an empty map.
	 */
	public static <T extends BaseObject> Map<String, T> findDuplicates(List<T> values) {
		Map<String, T> dupes = new LinkedHashMap<String, T>();
		if (values == null)
			return dupes;
		Set<String> seen = new HashSet<String>();
		for (T value : values)
			if (!seen.add(value.objectId))
				dupes.put(value.objectId, value);
		return dupes;
	}
}
