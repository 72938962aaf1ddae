/*
 * Builds an FQL condition of the form field IN (v1,v2,...) plus an optional suffix from a queue of
 * values, taking at most batchSize values off the head of the queue per build. Because each build
 * consumes what it writes, calling execute repeatedly pages through a long list until build
 * returns null. execute sends the condition through the GraphRequest singleton, passes the raw
 * answer to the injected ApiErrorHandler and returns its data array.
 */
package com.jalnetor.amigoconnect.facebook.graph;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FqlQuery {

	/**
	 * Максимальный размер пакета
	 */
	public static int batchSize = 200;

	private String field;
	private String suffix;
	private List<String> values;

	public FqlQuery() {
	}

	public FqlQuery(String field) {
		setField(field);
	}

	public FqlQuery(String field, String suffix) {
		setField(field);
		setSuffix(suffix);
	}

	/**
	 * Clears the field but keeps the suffix, so setField must be called again before the next
	 * build.
	 */
	public void reset() {
		field = null;
		values = Lists.newList();
	}

	public FqlQuery addValues(Collection<String> ids) {
		if (values == null) {
			values = Lists.newList();
		}
		values.addAll(ids);
		return this;
	}

	public FqlQuery addValue(String value) {
		if (values == null) {
			values = Lists.newList();
		}
		values.add(value);
		return this;
	}

	public JSONArray execute() throws Exception {
		String query = build();
		if (query == null) {
			return null;
		}
		JSONObject result = GraphRequest.getInstance().queryJson(query);

		// После запроса проверяем на наличие ошибок
		ApiErrorHandler errorHandler = Injector.get(ApiErrorHandler.class);
		errorHandler.handleJsonError(result.toString(), 1);

		JSONArray data = FacebookJsonParser.getData(result);
		return data;
	}

	/**
	 * Все значения
	 */
	public String buildAll() {
		return buildLimited(999999);
	}

	/**
	 * Максимум batchSize
	 */
	public String build() {
		return buildLimited(batchSize);
	}

	/**
	 * The queue must exist: the no-argument constructor leaves it null, so addValue, addValues or
	 * reset has to run first or this throws. Empty values are dropped and the rest are written
	 * unquoted. Example with batchSize 2 and queue a, empty, b, c: a is written, the empty value
	 * is skipped, b is written, the limit is hit with c left, and the result is field IN (a,b).
	 */
	public String buildLimited(int batchSize) {
		if (values == null)
			throw new RuntimeException();

		if (values.isEmpty() || values.isEmpty())
			return null;

		StringBuilder sb = new StringBuilder();

		sb.append(field).append(" IN (");

		boolean skipFirst = false;
		int nValues = 0;

		for (;;) {
			String value = values.remove(0);
			if (!Strings.isEmpty(value)) {
				if (skipFirst) {
					sb.append(",");
				} else {
					skipFirst = true;
				}

				sb.append(value);

				nValues++;
				if (!values.isEmpty()) {
					if (nValues != batchSize) {
						continue;
					}
					Track.me("Dev", "FQL limit in. Left: %d", values.size());
				}
				break;
			} else {
				// An empty value that empties the queue ends the list; if nothing was written
				// before it, the queue is now drained and null is returned.
				if (values.isEmpty()) {
					// value = null, but values not has other items ...
					if (nValues == 0)
						return null;
					break;
				}
			}
		}
		sb.append(")");

		if (!Strings.isEmpty(suffix)) {
			sb.append(" ").append(suffix);
		}

		return sb.toString();
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	//
	// Свойства
	//

	public int count() {
		// Counts values still waiting, not values already written by a build.
		return CollectionUtils.getSize(values);
	}
}
