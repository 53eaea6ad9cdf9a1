/*
 * Thin wrappers around Gson that turn objects and lists into JSON and JSON back into lists or
 * typed objects. Each method builds its own default Gson, so no settings carry over between calls.
 */
package com.alvetix.driver.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {


	/**
	 * @descibe 将对象转成json格式
	 * @param object
	 */
	public static String toJson(Object object) {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(object);
	}

	/**
	 * @descibe 将列表转成json格式
	 * @param objects
	 */
	public static String toJson(List<?> objects) {
		// Chosen over the Object overload when the argument's static type is a List; the output is
		// the same.
		Gson gson = new GsonBuilder().create();
		return gson.toJson(objects);
	}

	/**
	 * @descibe json转成list
	 * @param jsonStr
	 */
	public static List fromJson(String jsonStr) {
		Gson gson = new GsonBuilder().create();
		// With a wildcard element type, Gson falls back to its default mapping, so JSON objects
		// come back as maps and numbers as doubles.
		Type listType = new TypeToken<ArrayList<?>>() {
		}.getType();
		return gson.fromJson(jsonStr, listType);
	}


	/**
	 * @descibe json数组转成指定类型的list
	 * @param json
	 * @param cls
	 */
	public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
		Gson gson = new GsonBuilder().create();
		ArrayList<T> list = new ArrayList<>();
		// The input must be a JSON array, since any other top-level value makes getAsJsonArray
		// throw; "[]" gives an empty list.
		JsonArray array = new JsonParser().parse(json).getAsJsonArray();
		for(final JsonElement elem : array){
			list.add(gson.fromJson(elem, cls));
		}
		return list;
	}



	/**
	 * @descibe json转成list
	 * @param jsonStr
	 * @param typeToken
	 */
	public static List<?> fromJson(String jsonStr, TypeToken typeToken) {
		Gson gson = new GsonBuilder().create();
		Type listType =  typeToken.getType();
		return gson.fromJson(jsonStr, listType);
	}

	public static <T> T fromJson(String json,Class<T> cls){
		try {
			Gson gson = new GsonBuilder().create();
			return gson.fromJson(json,cls);
		}catch (JsonSyntaxException e){
			Log.e("fromJson",toJson(e.getMessage()));
		}
		return null;
	}

}
