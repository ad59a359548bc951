/*
 * Turns a reply such as "a=1&b=x=y", split on "&", into {a:"1", b:"x=y"}: each piece splits at its
 * first '=', and pieces with no key are dropped.
 */
package com.belralin.Alix;

import org.json.JSONException;
import org.json.JSONObject;

/** Splits an Alipay reply "key=value<separator>key=value..." into a JSONObject (PayResponse). */
public final class ResultParser {

	public static JSONObject toJson(String str, String separator) throws JSONException {
		JSONObject json = new JSONObject();
		String[] items = str.split(separator);
		for (int i = 0; i < items.length; i++) {
			int eq = items[i].indexOf('=');
			if (eq > 0)
				json.put(items[i].substring(0, eq), items[i].substring(eq + 1));
		}
		return json;
	}
}
