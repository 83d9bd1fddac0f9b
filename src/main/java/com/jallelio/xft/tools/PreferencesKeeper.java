/*
 * Saves and restores a bean's fields in a SharedPreferences file named after the bean's fully
 * qualified class name. It finds the declared fields and their get/set accessors by reflection.
 * wirtePreference reads each field through its getter and stores it by type. readPreference
 * creates a fresh instance and passes each stored value to the matching setter, and
 * clearPreference empties the file. Both directions throw NoSuchMethodException if any declared
 * field lacks a public getter or setter.
 */
package com.jallelio.xft.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

public class PreferencesKeeper {
	/**
	 * When null, wirtePreference does nothing and readPreference returns null.
	 */
	private Context context;

	public PreferencesKeeper(Context context) {
		this.context = context;
	}

	/**
	 * classname must be the same fully qualified name wirtePreference used, or a different file is
	 * cleared.
	 */
	public void clearPreference(String classname) {
		SharedPreferences pref = context.getSharedPreferences(classname,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.apply();
	}

	public void wirtePreference(Object obj) throws FieldIsNotSuitException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		if (context != null) {
			String classname = obj.getClass().getName();
			Field[] fields = obj.getClass().getDeclaredFields();
			SharedPreferences pref = context.getSharedPreferences(classname,
					Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = pref.edit();
			for (Field f : fields) {
				// Types are matched by simple name only, so any class called Date takes the Date
				// branch whatever its package.
				String fldtype = f.getType().getSimpleName();
				String fieldname = f.getName();
				// Boolean fields also need a "get" accessor, not "is"; e.g. field "open" needs
				// getOpen.
				String getMethodName = "get"
						+ toFirstLetterUpperCase(fieldname);
				Object value = obj.getClass().getMethod(getMethodName)
						.invoke(obj);
				// Null values are skipped without removing the key, so an earlier stored value
				// stays in the file.
				if (value == null) {
					continue;
				}
				if ("String".equals(fldtype)) {
					editor.putString(fieldname, value.toString());
				} else if ("Integer".equals(fldtype) || "int".equals(fldtype)) {
					editor.putInt(fieldname, Integer.parseInt(value.toString()));
				} else if ("Float".equals(fldtype) || "float".equals(fldtype)) {
					editor.putFloat(fieldname,
							Float.parseFloat(value.toString()));
				} else if ("double".equals(fldtype)
						|| "Double".equals(fldtype)) {
					// Doubles are narrowed to float, so 0.1 reads back as 0.10000000149011612.
					editor.putFloat(fieldname,
							Float.parseFloat(value.toString()));
				} else if ("Date".equals(fldtype)) {
					// Stored as Date.toString text, which readPreference parses back with the
					// Date(String) constructor.
					editor.putString(fieldname, value.toString());
				} else if ("Boolean".equals(fldtype)
						|| "boolean".equals(fldtype)) {
					editor.putBoolean(fieldname,
							Boolean.parseBoolean(value.toString()));
				} else {
					// Other field types are only printed and never stored.
					System.out.println(fldtype + "");
				}
			}
			editor.apply();
		}
	}

	/**
	 * 首字母大写
	 */
	private String toFirstLetterUpperCase(String fieldname) {
		// Names shorter than two characters are left as they are, so field "x" needs getx and
		// setx.
		if (fieldname == null || fieldname.length() < 2) {
			return fieldname;
		}
		String start = fieldname.substring(0, 1).toUpperCase();
		String end = fieldname.substring(1, fieldname.length());
		fieldname = start + end;
		return fieldname;
	}

	public Object readPreference(String classname)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException, NoSuchMethodException,
			IllegalArgumentException, InvocationTargetException,
			FieldIsNotSuitException {
		Object o = null;
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(classname,
					Context.MODE_MULTI_PROCESS);
			Class<?> cls = Class.forName(classname);
			// Needs a public no-argument constructor, else InstantiationException or
			// IllegalAccessException.
			o = cls.newInstance();
			Field[] fields = cls.getDeclaredFields();
			for (Field f : fields) {
				String fldtype = f.getType().getSimpleName();
				String fieldname = f.getName();
				String setMethodName = "set"
						+ toFirstLetterUpperCase(fieldname);
				// The setter's parameter type must equal the field's type exactly; the lookup
				// happens even for types that are then not restored.
				Method method = cls.getMethod(setMethodName, f.getType());
				if ("String".equals(fldtype)) {
					// Missing keys fall back to null, 0, 0f or false in the branches below.
					method.invoke(o, pref.getString(fieldname, null));
				} else if ("Integer".equals(fldtype) || "int".equals(fldtype)) {
					method.invoke(o, pref.getInt(fieldname, 0));
				} else if ("Float".equals(fldtype) || "float".equals(fldtype)) {
					method.invoke(o, pref.getFloat(fieldname, 0));
				} else if ("double".equals(fldtype)
						|| "Double".equals(fldtype)) {
					method.invoke(o, (double) pref.getFloat(fieldname, 0));
				} else if ("Date".equals(fldtype)) {
					// With no stored date, the fallback is the current time's text, so the field
					// gets the current time.
					method.invoke(o, new Date(pref.getString(fieldname,
							new Date().toString())));
				} else if ("Boolean".equals(fldtype)
						|| "boolean".equals(fldtype)) {
					method.invoke(o, pref.getBoolean(fieldname, false));
				}
			}
		}
		return o;
	}
}
