/*
 * Both helpers copy into an array of exactly the collection's size, so toArray fills it in place
 * and an empty collection gives an empty array.
 */
package com.quavonix.vygon.utils;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Turns the collections read from the texts or the preferences into the arrays the list adapters
 * take.
 */
public class VygonUtils {

	public static String[] vectorToTabString(Vector<String> vector) {
		return vector.toArray(new String[vector.size()]);
	}

	/**
	 * The values, in insertion order.
	 */
	public static String[] linkedHashMapToTabString(LinkedHashMap<String, String> map) {
		return map.values().toArray(new String[map.size()]);
	}
}
