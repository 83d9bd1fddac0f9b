/*
 * Converts lists of model objects or plain values into JSON array text with org.json, keeping list
 * order. The first four methods build one JSONObject per element with fixed capitalized keys. They
 * catch JSONException, print its stack trace and return null. The last three put the values
 * straight into the array and return its text. All methods are static and share no state.
 */
package com.jallelio.xft.tools;

import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.model.PriceListModel;
import com.jallelio.xft.model.PropertyJson;
import com.jallelio.xft.model.SkuJson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Each PhotoJson becomes an object with "Key" and "Value"; an empty list gives "[]". A null
	 * value removes that key in org.json, so the object simply lacks it.
	 */
	public static String changeArrayDateToJson(ArrayList<PhotoJson> stoneList) {
		String str = null;
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObj = new JSONObject();
			int length = stoneList.size();
			for (int i = 0; i < length; i++) {
				PhotoJson stone = stoneList.get(i);
				String Key = stone.getKey();
				String Value = stone.getValue();
				JSONObject stoneObj = new JSONObject();
				stoneObj.put("Key", Key);
				stoneObj.put("Value", Value);
				jsonArray.put(stoneObj);
			}

			str = jsonArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stays null only when a JSONException was caught above.
		return str;
	}

	public static String changePropertyDateToJson(
			ArrayList<PropertyJson> stoneList) {
		String str = null;
		try {
			JSONArray jsonArray = new JSONArray();
			int length = stoneList.size();
			for (int i = 0; i < length; i++) {
				PropertyJson stone = stoneList.get(i);
				String PropertyId = stone.getPropertyId();
				String PropertyValueId = stone.getPropertyValueId();
				String Name = stone.getName();
				String Desc = stone.getDesc();
				// Image and ImageId are not read from the PropertyJson; every object gets "" and 0
				// for them.
				String Image = "";
				int ImageId = 0;
				String Uid = stone.getUid();

				JSONObject stoneObj = new JSONObject();
				stoneObj.put("PropertyId", PropertyId);
				stoneObj.put("PropertyValueId", PropertyValueId);
				stoneObj.put("Name", Name);
				stoneObj.put("Desc", Desc);
				stoneObj.put("Image", Image);
				stoneObj.put("ImageId", ImageId);
				stoneObj.put("Uid", Uid);
				jsonArray.put(stoneObj);
			}
			str = jsonArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String propertySkuJson(ArrayList<SkuJson> stoneList) {
		String str = null;
		try {
			JSONArray jsonArray = new JSONArray();
			int length = stoneList.size();
			for (int i = 0; i < length; i++) {
				SkuJson stone = stoneList.get(i);
				// A null ProValId list throws NullPointerException, which the JSONException
				// handler does not catch.
				List<String> ProValId = stone.getProValId();
				int Stock = stone.getStock();
				int Price = stone.getPrice();

				// Ids go into a nested array, e.g. ["1","5"] with Stock 3 and Price 20 gives an
				// object with ProValId ["1","5"], Stock 3, Price 20.
				JSONArray jsonArray1 = new JSONArray();
				for (int j = 0; j < ProValId.size(); j++) {
					jsonArray1.put(ProValId.get(j));
				}

				JSONObject stoneObj = new JSONObject();
				stoneObj.put("ProValId", jsonArray1);
				stoneObj.put("Stock", Stock);
				stoneObj.put("Price", Price);
				jsonArray.put(stoneObj);
			}
			str = jsonArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String changeArrayDateToJson2(ArrayList<PriceListModel> stoneList) {
		String str = null;
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObj = new JSONObject();
			int length = stoneList.size();
			for (int i = 0; i < length; i++) {
				PriceListModel stone = stoneList.get(i);
				int StartNumber = stone.getStartNumber();
				int EndNumber = stone.getEndNumber();
				double Price = stone.getPrice();

				JSONObject stoneObj = new JSONObject();
				stoneObj.put("StartNumber", StartNumber);
				stoneObj.put("EndNumber", EndNumber);
				// org.json rejects NaN or infinite doubles with JSONException, so such a price
				// makes the whole method return null.
				stoneObj.put("Price", Price);
				jsonArray.put(stoneObj);
			}
			str = jsonArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String changeArrayDateToJson3(ArrayList<String> stoneList) {
		// JSONArray.put(Object) declares no JSONException, so this method and the two after it
		// need no try block.
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		int length = stoneList.size();
		for (int i = 0; i < length; i++) {
			String Key = stoneList.get(i);
			jsonArray.put(Key);
		}

		return jsonArray.toString();
	}

	public static String changeArrayDateToJson5(HashSet<String> stoneList) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		// The set is copied into a list first, so output order is the HashSet's iteration order,
		// not insertion order.
		ArrayList<String> tempList = new ArrayList<String>();
		Iterator<String> iterator = stoneList.iterator();
		while (iterator.hasNext()) {
			tempList.add(iterator.next());
		}

		int length = tempList.size();
		for (int i = 0; i < length; i++) {
			String Key = tempList.get(i);
			jsonArray.put(Key);
		}

		return jsonArray.toString();
	}

	public static String changeArrayDateToJson4(ArrayList<Integer> stoneList) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		int length = stoneList.size();
		for (int i = 0; i < length; i++) {
			Integer Key = stoneList.get(i);
			// Each Integer is written as a JSON number, e.g. [3, 7] gives "[3,7]".
			jsonArray.put(Key);
		}
		return jsonArray.toString();
	}
}
