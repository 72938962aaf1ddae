/*
 * Turns each field of a profile JSON object into a titled, prioritized entry placed in a numbered
 * category group, producing readable text for nested objects, arrays, timezones and dates.
 * InfoProfile feeds it one key at a time through addField and then takes the sorted result from
 * getCategories. For each key, locateField writes the category and position into the shared
 * groupIndex point, findCategory gets or creates the group, and formatValue picks a formatter by
 * key. The formatters share one buffer field, which each replaces with a fresh builder before use.
 */
package com.jalnetor.amigoconnect.facebook.profile.info;

import android.graphics.Point;
import android.text.SpannableStringBuilder;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.ordering.EntryGroup;
import com.jalnetor.amigoconnect.facebook.ordering.SortableEntry;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes JSON object, recognizes its fields and transformes to human-readable
 * entries, sorted in categories.
 */

public class ProfileInfoBuilder {

	/**
	 * Indexed by category number: row i of FIELD_GROUPS and LABEL_GROUPS belongs to
	 * CATEGORY_NAMES[i], and index 7 is used for fields found in no row.
	 */
	public static final int[]							CATEGORY_NAMES				= new int[] { //
																							R.string.info_cat_basic, //
			R.string.info_cat_interests, //
			R.string.info_cat_work_edu, //
			R.string.info_cat_philo, //
			R.string.info_cat_sports, //
			R.string.info_cat_arts, //
			R.string.info_cat_contact, //
			R.string.info_cat_unknown, //
																							};

	// TODO It is a bad idea to handle fields, like education, by-hand.
	private static final String[]						BASIC_FIELDS				= //
																							new String[] { //
																							"birthday", // //
			"hometown", // //
			"location", // //
			"bio", // //
			"gender", //
			"interested_in", //
			"relationship_status", //
			"timezone", //
			"languages", //
			"updated_time", //
			"username", //
																							};
	/**
	 * Must stay parallel to BASIC_FIELDS: the label at position y names the field at position y,
	 * and that position becomes the entry's priority.
	 */
	private static final int[]							BASIC_LABELS				= new int[] { //
			R.string.info_req_birthday, // //
			R.string.info_req_hometown, // //
			R.string.info_req_location, // //
			R.string.info_req_bio, // //
			R.string.info_req_gender, // //
			R.string.info_req_interested_in, //
			R.string.info_req_relationship_status, //
			R.string.info_req_timezone, //
			R.string.info_req_languages, //
			R.string.info_req_updated_time, //
			R.string.info_req_username, //
																							};

	/**
	 * Placeholder rows keep categories 1 and 5 of FIELD_GROUPS aligned with CATEGORY_NAMES; their
	 * only field is the empty string, so only an empty key can match them.
	 */
	private static final String[]						EMPTY_FIELDS				= new String[] { //
																							"", //
																							};
	private static final int[]							EMPTY_LABELS				= new int[] { //
																							0, //
																							};

	private static final String[]						EDUCATION_WORK_FIELDS		= new String[] { //
																							"education", "work", //
																							};
	private static final int[]							EDUCATION_WORK_LABELS		= new int[] { //
			R.string.info_req_education, //
			R.string.info_req_work, //
																							};
	private static final String[]						PHILOSOPHY_FIELDS			= new String[] { //
																							"quotes", //
			"inspirational_people", //
			"religion", //
			"political", //
																							};
	private static final int[]							PHILOSOPHY_LABELS			= new int[] { //
			R.string.info_req_quotes, //
			R.string.info_req_inspirational_people, //
			R.string.info_req_religion, //
			R.string.info_req_political, //
																							};
	private static final String[]						SPORTS_FIELDS				= new String[] { //
																							"sports", //
			"favorite_teams", //
			"favorite_athletes", //
																							};
	private static final int[]							SPORTS_LABELS				= new int[] { //
			R.string.info_req_sports, //
			R.string.info_req_favorite_teams, //
			R.string.info_req_favorite_athletes, //
																							};

	private static final String[]						UNKNOWN_FIELDS				= new String[] { //
																							"", //
																							};
	private static final int[]							UNKNOWN_LABELS				= new int[] { //
																							0, //
																							};

	private static final String[]						CONTACT_FIELDS				= new String[] { //
																							"email", //
			"website", //
																							};
	private static final int[]							CONTACT_LABELS				= new int[] { //
			R.string.info_req_email, //
			R.string.info_req_website, //
																							};

	/**
	 * Keys that addField ignores and returns null for; InfoProfile reads name on its own.
	 */
	private static final String[]						SKIPPED_FIELDS				= new String[] { //
																							"id", //
			"name", //
			"first_name", //
			"last_name", //
			"link", //
			"locale", //
			"picture", //
			"significant_other", //
																							};

	// Fields have categories
	private static final String[][]						FIELD_GROUPS				= new String[][] { //
																							BASIC_FIELDS, //
			EMPTY_FIELDS, //
			EDUCATION_WORK_FIELDS, //
			PHILOSOPHY_FIELDS, //
			SPORTS_FIELDS, //
			UNKNOWN_FIELDS, //
			CONTACT_FIELDS, //
																							};
	private static final int[][]						LABEL_GROUPS				= new int[][] { //
																							BASIC_LABELS, //
			EMPTY_LABELS, //
			EDUCATION_WORK_LABELS, //
			PHILOSOPHY_LABELS, //
			SPORTS_LABELS, //
			UNKNOWN_LABELS, //
			CONTACT_LABELS, //
																							};

	private List<EntryGroup>							categories					= Lists.newArrayList();
	private SpannableStringBuilder						buffer;
	/**
	 * Scratch result of locateField: x is the category index, and y is the field's position in
	 * that category's row, or -1 when the field is unrecognized.
	 */
	private Point										groupIndex					= new Point();

	/**
	 * The activity argument is not used.
	 */
	public ProfileInfoBuilder(final ActivityWithProgress activity) {
	}

	/**
	 * Maps a category index, as stored in an EntryGroup, to its display name; any index outside 0
	 * to 7 throws.
	 */
	public static final String labelFor(final int groupIndex) {
		return ResourceHelper.getString(CATEGORY_NAMES[groupIndex]);
	}

	/**
	 * For example, "email" is found at row 6, position 0, so it becomes the first-priority entry
	 * of the contact group, titled by its label; an unlisted key goes to group 7 with the raw key
	 * as title and priority -1. The group's entry list is created on first use, and the entry is
	 * added only when formatting yields non-null text, but it is returned either way.
	 */
	public SortableEntry addField(final String key, final JSONObject jsonObject) {
		if (indexOf(SKIPPED_FIELDS, key) != -1) {
			return null;
		}
		locateField(key);
		EntryGroup group = findCategory(groupIndex.x);
		SortableEntry entry = new SortableEntry();
		if (groupIndex.y == -1) {
			entry.title = key;
			entry.priority = -1;
		} else {
			if (StringUtils.isEmpty(entry.title)) {
				entry.title = ResourceHelper.getString(LABEL_GROUPS[groupIndex.x][groupIndex.y]);
			}
			entry.priority = groupIndex.y;
		}
		if (group.entries == null) {
			group.entries = Lists.newArrayList();
		}
		entry.text = formatValue(key, jsonObject, group, entry);
		if (entry.text != null) {
			group.entries.add(entry);
		}
		return entry;
	}

	/**
	 * Sorts the groups, and each group's entries, in place by their own natural ordering before
	 * returning them.
	 */
	public List<EntryGroup> getCategories() {
		if (categories != null) {
			Collections.sort(categories);
			for (EntryGroup group : categories) {
				if (group.entries != null) {
					Collections.sort(group.entries);
				}
			}
		}
		return categories;
	}

	private CharSequence formatValue(final String key, final JSONObject jsonObject, final EntryGroup group,
			final SortableEntry entry) {
		try {
			// Offsets are hours and may be fractional: -3.5 gives 210 minutes and "UTC-3:30",
			// while 2 gives 120 minutes and "UTC+2".
			if (key.equals("timezone")) {
				double offset = jsonObject.getDouble(key);
				int minutes = (int) Math.round(Math.abs(offset) * 60);
				String sign = offset < 0 ? "-" : "+";
				if (minutes % 60 == 0) {
					return String.format("UTC%s%d", sign, minutes / 60);
				}
				return String.format("UTC%s%d:%02d", sign, minutes / 60, minutes % 60);
			} else if (key.equals("updated_time")) {
				Date date = FacebookJsonParser.parseTimestamp(jsonObject, key);
				return DateFormatter.formatRelative(date);
			} else if (key.equals("hometown") || key.equals("location")) {
				return formatObject(jsonObject, key);
			} else if (key.equals("sports") || key.equals("favorite_teams") || key.equals("favorite_athletes")) {
				return formatNameList(jsonObject, key);
			} else if (key.equals("inspirational_people") || key.equals("languages")) {
				return formatNameList(jsonObject, key);
			} else if (key.equals("interested_in")) {
				return formatInterests(jsonObject);
			} else if (key.equals("relationship_status")) {
				return formatRelationship(jsonObject);
			} else if (key.equals("education")) {
				return formatEducation(jsonObject, group, entry);
			} else if (key.equals("work")) {
				return formatWork(jsonObject);
			} else {
				// Any other key, including contact fields and unrecognized ones, is shown as its
				// string value.
				return jsonObject.getString(key);
			}
		} catch (Exception e) {
			Track.me("FacebookProfile", "Exception with key '%s'", key);
			Track.it(e);
			return e.getMessage();
		}
	}

	/**
	 * Jobs are separated by newlines. Each shows the employer name, then " - " and the location
	 * name when present, then "(start - end)" only when both dates exist.
	 */
	private CharSequence formatWork(final JSONObject jsonObject) throws Exception {
		resetBuffer();
		JSONArray array = jsonObject.getJSONArray("work");
		for (int i = 0; i < array.length(); i++) {
			if (buffer.length() > 0) {
				buffer.append("\n");
			}
			JSONObject object = array.getJSONObject(i);
			JSONObject employer = object.getJSONObject("employer");
			appendName(buffer, employer);
			JSONObject location = JsonUtils.optObject(object, "location");
			if (location != null) {
				buffer.append(" - ");
				appendName(buffer, location);
			}
			String start = JsonUtils.optString(object, "start_date");
			if (start != null) {
				String end = JsonUtils.optString(object, "end_date");
				if (end != null) {
					buffer.append(" ").append("(").append(start).append(" - ").append(end).append(")");
				}
			}
		}
		return buffer;
	}

	/**
	 * Assigns a new builder rather than clearing the old one, because entries already returned
	 * still hold the previous builder as their text.
	 */
	private void resetBuffer() {
		buffer = new SpannableStringBuilder();
	}

	private CharSequence formatInterests(final JSONObject jsonObject) throws JSONException {
		resetBuffer();
		JSONArray array = jsonObject.getJSONArray("interested_in");
		for (int i = 0; i < array.length(); i++) {
			buffer.append(array.getString(i));
			if (i < array.length() - 1) {
				buffer.append(", ");
			}
		}
		return buffer;
	}

	/**
	 * Each school becomes its own entry, appended straight to the group, so the education category
	 * gets one entry per array element; the method returns the passed entry's text unchanged.
	 */
	private CharSequence formatEducation(final JSONObject jsonObject, final EntryGroup group, final SortableEntry entry)
			throws JSONException {
		final int[] labels = { //
				R.string.info_req_education_college, //
				R.string.info_req_education_high_school, //
				R.string.info_req_education_grad_school, //
		};
		final String[] types = new String[] { //
		"College", //
				"High School", //
				"Graduate School", //
		};
		JSONArray array = jsonObject.getJSONArray("education");
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			SortableEntry edu = new SortableEntry();
			formatSchool(object, edu, labels, types);
			group.entries.add(edu);
			Track.me("Dev", edu.toString());
		}
		return entry.text;
	}

	private void formatSchool(final JSONObject object, final SortableEntry entry, final int[] labels, final String[] types)
			throws JSONException {
		resetBuffer();
		String type = object.getString("type");
		// Matches the school type against the parallel types array; a type not listed gets the raw
		// type wrapped in "<!" and "!>" as its title.
		for (int i = 0; i < types.length; i++) {
			if (type.equals(types[i])) {
				entry.title = ResourceHelper.getString(labels[i]);
			}
		}
		if (StringUtils.isEmpty(entry.title)) {
			entry.title = String.format("<!%s!>", type);
		}
		appendName(buffer, object.getJSONObject("school"));
		@SuppressWarnings("unchecked")
		Iterator<String> iterator = object.keys();
		String classesInfo = null;
		// Every key other than school and type adds a space and its value; classes are held back
		// and appended last, on a new line.
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (key.equals("school") || key.equals("type")) {
				continue;
			}
			buffer.append(" ");
			if (key.equals("concentration")) {
				appendNameList(buffer, object, key);
			} else if (key.equals("with")) {
				buffer.append(" with ");
				appendNameList(buffer, object, key);
			} else if (key.equals("classes")) {
				classesInfo = formatClasses(object, key);
			} else {
				appendNamedObject(buffer, object, key);
			}
		}
		if (!StringUtils.isEmpty(classesInfo)) {
			buffer.append("\n").append(classesInfo);
		}
		entry.text = (buffer);
	}

	/**
	 * Uses its own local builder because the shared buffer is still being filled by formatSchool;
	 * each class is indented by three spaces, and classes are separated by newlines.
	 */
	private String formatClasses(final JSONObject object, final String key) throws JSONException {
		JSONArray array = object.getJSONArray(key);
		SpannableStringBuilder buffer = new SpannableStringBuilder();
		for (int i = 0; i < array.length(); i++) {
			JSONObject oneClass = array.getJSONObject(i);
			buffer.append("   ");
			buffer.append(oneClass.getString("name"));
			String description = (JsonUtils.optString(oneClass, "description"));
			if (!StringUtils.isEmpty(description)) {
				// TODO [i18n]
				buffer.append(" ").append("(").append(description).append(")");
			}
			if (oneClass.has("with")) {
				buffer.append(" with: ");
				appendNameList(buffer, oneClass, "with");
			}
			if (i != array.length() - 1) {
				buffer.append("\n");
			}
		}
		return buffer.toString();
	}

	private CharSequence formatRelationship(final JSONObject jsonObject) throws JSONException {
		CharSequence response = jsonObject.getString("relationship_status");
		// Appends the partner's name after the status only when significant_other is present;
		// otherwise it returns the plain status string.
		if (jsonObject.has("significant_other")) {
			resetBuffer();
			buffer.append(response).append(" ");
			appendName(buffer, jsonObject.getJSONObject("significant_other"));
			response = buffer;
		}
		return response;
	}

	private CharSequence formatNameList(final JSONObject jsonObject, final String key) throws JSONException {
		resetBuffer();
		return appendNameList(buffer, jsonObject, key);
	}

	/**
	 * Writes into the given builder and returns it, joining the name of each array object with ",
	 * "; an empty array leaves the builder unchanged.
	 */
	private CharSequence appendNameList(final SpannableStringBuilder buffer, final JSONObject jsonObject, final String key)
			throws JSONException {
		JSONArray array = jsonObject.getJSONArray(key);
		for (int i = 0; i < array.length(); i++) {
			JSONObject ago = array.getJSONObject(i);
			appendName(buffer, ago);
			if (i < array.length() - 1) {
				buffer.append(", ");
			}
		}
		return buffer;
	}

	private void appendNamedObject(final SpannableStringBuilder buffer, final JSONObject jsonObject, final String key)
			throws JSONException {
		appendName(buffer, jsonObject.getJSONObject(key));
	}

	private void appendName(final SpannableStringBuilder buffer, final JSONObject jsonObject) throws JSONException {
		buffer.append(jsonObject.getString("name"));
	}

	private CharSequence formatObject(final JSONObject jsonObject, final String key) throws JSONException {
		return formatSingle(jsonObject.getJSONObject(key));
	}

	private CharSequence formatSingle(final JSONObject jsonObject) throws JSONException {
		resetBuffer();
		appendName(buffer, jsonObject);
		return buffer;
	}

	/**
	 * Rows are searched in order and the first match wins, so a key listed in two rows would take
	 * the earlier one.
	 */
	private void locateField(final String key) {
		for (int i = 0; i < FIELD_GROUPS.length; i++) {
			groupIndex.x = i;
			groupIndex.y = indexOf(FIELD_GROUPS[i], key);
			if (groupIndex.y != -1) { // found
				return;
			}
		}
		// Unrecognized fields go to the "unknown" category
		groupIndex.x = 7;
		groupIndex.y = -1;
	}

	/**
	 * The linear search keeps at most one group per category index, creating the group on first
	 * request.
	 */
	private EntryGroup findCategory(int ind) {
		EntryGroup group;
		for (EntryGroup e : categories) {
			if (e.category == ind) {
				return e;
			}
		}
		categories.add(group = new EntryGroup(ind));
		return group;
	}

	private int indexOf(final String[] array, final String key) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(key)) {
				return i;
			}
		}
		return -1;
	}
}
