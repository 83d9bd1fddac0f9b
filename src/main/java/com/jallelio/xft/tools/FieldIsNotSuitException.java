/*
 * Checked exception whose getMessage always returns an empty string.
 */
package com.jallelio.xft.tools;

public class FieldIsNotSuitException extends Exception {

	@Override
	public String getMessage() {
		return "";
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
