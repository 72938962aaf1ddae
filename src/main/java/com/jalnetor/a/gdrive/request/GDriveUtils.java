/*
 * Static helpers for the request classes: mime type lookup, upload metadata, OAuth authorization
 * and token URLs, and reading hidden form inputs from an HTML page.
 */
package com.jalnetor.a.gdrive.request;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.files.FileHelper;
import com.jalnetor.storage.common.http.MultipartHelper;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.a.gdrive.GDriveUrls;
import com.jalnetor.a.gdrive.config.GDriveConfig;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GDriveUtils {

	public static String getMimeType(String fileName) {
		String mime = FileHelper.getMimeTypeOfName(fileName);
		return mime == null ? "application/octet-stream" : mime;
	}

	/**
	 * Only a folder with a non-empty name is given as parent; for the root, parents is left out.
	 * Example: title "a.txt" in folder id "abc" gives {"title":"a.txt","parents":[{"id":"abc"}]}.
	 */
	public static JSONObject buildMetadata(String fileName, StorageFolder directory) throws JSONException {
		JSONObject metadata = new JSONObject();
		{
			metadata.put("title", fileName);
			if (!Strings.isEmpty(directory.name)) {
				JSONArray array = new JSONArray();
				{
					JSONObject item = new JSONObject();
					item.put("id", directory.id);
					array.put(item);
				}
				metadata.put("parents", array);
			}
		}
		return metadata;
	}

	/**
	 * Collects the name and value of every hidden input tag, looking for the attributes only
	 * between the tag start and its first '>'. Example: <input type="hidden" name="t" value="1">
	 * gives t=1. A missing value becomes "", a tag without a name is skipped, and a repeated name
	 * keeps the last value. Scanning stops when no further tag or closing '>' remains.
	 */
	public static Map<String, String> parseHiddenInputs(String response) {
		Map<String, String> inputs = Lists.newHashMap();
		final String pattern = "<input type=\"hidden\"";

		for (int i = 0;;) {
			i = response.indexOf(pattern, i);
			if (i == -1)
				break;
			// length of "<input type="hidden""
			i += 20;
			// i already points past the matched text, so the next indexOf finds the following tag
			// and the loop keeps moving forward.
			int j = response.indexOf(">", i);
			if (j == -1)
				break;
			++j;

			String name = MultipartHelper.getAttribute(response, "name", i, j);
			String value = MultipartHelper.getAttribute(response, "value", i, j);
			if (name != null) {
				if (value == null)
					value = "";
				inputs.put(name, value);
			}
		}
		return inputs;
	}

	public static String buildAuthUrl() {
		StringBuilder cmd = new StringBuilder();
		cmd.append(GDriveUrls.AUTH_BASE_URL).append("auth?");
		cmd.append("scope=https://www.googleapis.com/auth/drive");
		cmd.append("&redirect_uri=").append(GDriveUrls.REDIRECT_URI);
		cmd.append("&response_type=code");
		cmd.append("&client_id=").append(GDriveConfig.clientId);
		return cmd.toString();
	}

	public static String buildLoginUrl(String as) {
		StringBuilder cmd = new StringBuilder();
		cmd.append(GDriveUrls.AUTH_BASE_URL).append("auth?");
		cmd.append("from_login=1");
		cmd.append("&scope=https://www.googleapis.com/auth/drive");
		cmd.append("&response_type=code");
		cmd.append("&redirect_uri=").append(GDriveUrls.REDIRECT_URI);
		cmd.append("&as=").append(as);
		cmd.append("&client_id=").append(GDriveConfig.clientId);
		return cmd.toString();
	}

	public static String getTokenUrl() {
		return GDriveUrls.AUTH_BASE_URL + "token";
	}
}
