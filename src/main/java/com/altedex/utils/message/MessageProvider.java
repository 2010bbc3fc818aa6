/*
 * Defines lookups of plain and error texts, optionally formatted with arguments, and of whole
 * resource bundles by name.
 */
package com.altedex.utils.message;

import java.util.List;
import java.util.ResourceBundle;

public interface MessageProvider {
	String getText(String key);
	String getText(String key, List args);
	String getText(String key, Object[] args);
	String getErrorText(String key);
	String getErrorText(String key, Object[] args);
	ResourceBundle getTexts(String bundle);
}
