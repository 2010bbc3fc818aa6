/*
 * Static string helpers for HTML and JavaScript output: indent spaces, zero padding, character-set
 * conversion, a reversible password encoding, turning maps of String arrays into row maps, and
 * emitting a JavaScript row array with form-editing functions. ConvertString reads the shared
 * static database field, so setDatabase must run first. getPassWord decodes what setPassWord
 * produces.
 */
package com.altedex.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ConvertUtils {

	/**
	 * Database type code shared by every caller in the JVM; only ConvertString reads it, and it
	 * checks only for "SYB".
	 */
	public static String database;

	public static void setDatabase(String dbname) {
		database = dbname;
	}

	/**
	 * Emits s-1 groups of three &nbsp;, so 3 gives six spaces and any s of 1 or less gives the
	 * empty string.
	 */
	public static String convertSpace(int s) {
		String spaces = "";
		for (int i = 1; i < s; i++ )
			spaces += "&nbsp;&nbsp;&nbsp;";
		return spaces;
	}

	public static String convertSpace(String s) {
		if (s == null || s.equals("")) return "";
		int tmpInt = 0;
		// Non-numeric text yields the empty string rather than an exception.
		try {
			tmpInt = Integer.parseInt(s);
		} catch ( Exception e ) {
			return "";
		}
		return convertSpace(tmpInt);
	}

	/**
	 * Left-pads the decimal form with zeros up to digit characters, so 42 with digit 5 gives
	 * "00042"; longer numbers are returned whole.
	 */
	public static String IntToString(int src, int digit) {
		String tmp = String.valueOf(src);
		while ( tmp.length() < digit )
			tmp = "0" + tmp;
		return tmp;
	}

	public static String IntToString(long src, int digit) {
		String tmp = String.valueOf(src);
		while ( tmp.length() < digit )
			tmp = "0" + tmp;
		return tmp;
	}

	/**
	 * For "SYB", the chars are taken as ISO-8859-1 bytes and decoded again with the platform
	 * default charset; any other type returns src as is. Any exception, such as database still
	 * being null, makes the result the empty string.
	 */
	public static String ConvertString(String src) throws Exception {
		String tmpString = "";
		try {
			if (database.equals("SYB")) {
				byte data[] = src.getBytes("ISO-8859-1");
				tmpString = new String(data);
			} else
				tmpString = src;

		} catch (Exception e) {
		}

		return tmpString;
	}
	
	/**
	 * Encodes to GB2312 bytes and stores each byte as one char from 0 to 255, so one two-byte
	 * character becomes two chars; on a conversion error the input comes back unchanged.
	 */
	public static String ChstrToAscii(String tmpString){
		if (tmpString == null) return "";
		
		try {
			sun.io.CharToByteConverter cb = sun.io.CharToByteConverter.getConverter("gb2312");
			char []sour = tmpString.toCharArray();
			byte []desc = cb.convertAll(sour);
			char dest[] = new char[desc.length];
			for (int i = 0; i < desc.length; i++) {
				dest[i] = (char)(desc[i] & 0x0ff);
			}
			return new String(dest);
		} catch (Exception e) { }
		return tmpString;
	}

	/**
	 * Reverses ChstrToAscii by keeping the low byte of each char and decoding the bytes as GB2312;
	 * if conversion fails, the input is returned.
	 */
	public static String AsciiToChstr(String tmpString){
		if (tmpString == null) return "";

		char sour[] = tmpString.toCharArray();
		byte desc[] = new byte[sour.length];
		for (int i = 0; i < sour.length; i++) {
			desc[i] = (byte) (sour[i] & 0x00ff);
		}
		try {
			sun.io.ByteToCharConverter bb = sun.io.ByteToCharConverter
					.getConverter("gb2312");
			return new String(bb.convertAll(desc));
		} catch (Exception e) { }
		return tmpString;
	}

	/**
	 * Accepts only 3 to 30 letters or digits starting with a letter, else throws. With x as the
	 * char-code sum mod 26, each char plus x splits into quotient y and remainder z. For "abc", x
	 * is 294 mod 26 = 8, and 'a' gives y=4, z=1.
	 */
	public static String setPassWord(String src) throws Exception {
		String pw1 = "";
		String pw2 = "";
		String pw3 = "";
		String pw4 = "";
		char tmpChar;
		int tmpLong = 0;
		int x, y;
		int r, z, kk;
		if (src.length() < 3) {
			throw new Exception("密码不能小于三位！");
		}
		
		if (src.length()>30) {
			throw new Exception("密码不能大于三十位！");
		}
		
		tmpChar = src.charAt(0);
		if (!((tmpChar >= 'a' && tmpChar <= 'z') || 
			  (tmpChar >= 'A' && tmpChar <= 'Z'))) {
			throw new Exception("密码第一位必须是字母");
		}
		
		for (int k = 0; k < src.length(); k++) {
			tmpChar = src.charAt(k);
			if ((tmpChar >= 'a' && tmpChar <= 'z')
					|| (tmpChar >= 'A' && tmpChar <= 'Z')
					|| (tmpChar >= '0' && tmpChar <= '9'))
				tmpLong += (int) src.charAt(k);
			else
				throw new Exception("密码必须是字母或者数字");
			
		};
		x = tmpLong % 26;
		kk = x;
		tmpChar = 0;
		for (int i = 0; i < src.length(); i++) {
			tmpLong = (int) src.charAt(i) + x;
			y = tmpLong / 26;
			z = tmpLong % 26;
			if (y > kk)
				kk = y;
			pw1 += (char) y;
			pw2 += (char) (z + 'a');
		}
		// kk is the largest of x and every y, so choosing r below 26-kk keeps y+r+96 and r+x+96 at
		// most 121 ('y').
		r = random(26 - kk);
		for (int i = 0; i < pw1.length(); i++) {
			tmpLong = (int) pw1.charAt(i);
			tmpChar = (char) (tmpLong + r + 96);
			pw3 += tmpChar;
		}
		pw4 = pw3;
		pw3 = "";
		// Prepending puts the pair for the last char first; odd positions put the remainder letter
		// before the quotient letter.
		for (int i = 0; i < pw4.length() && i < pw2.length(); i++) {
			if (i % 2 == 1)
				pw3 = pw2.charAt(i) + "" + pw4.charAt(i) + pw3;
			else
				pw3 = pw4.charAt(i) + "" + pw2.charAt(i) + pw3;
		}

		// The output is framed by r+96 in front and r+x+96 at the end, giving a length of 2n+2.
		pw1 = (char) (r + 96) + pw3 + (char) (r + x + 96);
		return pw1;
	}

	/**
	 * Takes key1 = r+96 and key3 = x from the ends, then walks the pairs from the back, which
	 * starts at the first char. The quotient letter minus key1 gives y, and y*26 + z - x restores
	 * the char, e.g. 4*26 + 1 - 8 = 97 for 'a'.
	 */
	public static String getPassWord(String src) {
		if (src == null || src.length() == 0) return "";
		String pw1 = "";
		String pw2 = "";
		String pw3 = "";
		int z;
		int kk = 0;
		char key1 = src.charAt(0);
		char key2 = src.charAt(src.length() - 1);
		int key3 = (int) key2 - (int) key1;
		int i = 0;
		for (i = src.length() - 2; i > 0; i = i - 2) {
			kk++;
			// kk counts pairs: odd pairs hold the quotient letter first and even pairs second,
			// mirroring setPassWord's alternation.
			if (kk % 2 == 1) {
				pw2 = src.charAt(i - 1) + "";
				pw3 = src.charAt(i) + "";
			} else {
				pw2 = src.charAt(i) + "";
				pw3 = src.charAt(i - 1) + "";
			}
			z = (int) pw2.charAt(0) - (int) key1;
			pw1 += (char) (z * 26 + ((int) pw3.charAt(0) - 97) - key3);
		}
		return pw1;
	}

	/**
	 * Truncates a uniform double, giving 0 to length-1 for a positive length.
	 */
	public static int random(int length) {
		Double dRan = new Double(Math.random() * length);
		return dRan.intValue();
	}
	
	/*
	 * Convert a Map whose values are String arrays into a list of row Maps,
	 * one row per array index; missing indexes are left out of the row.
	 * A Map without array values is returned as a single row.
	 * if Map is null or has no element, will return empty ArrayList.
	 */
	public static ArrayList convertSingleToArray ( Map singleMap ) {
	
		ArrayList result = new ArrayList();
		
		if (singleMap == null || singleMap.size() <= 0 ) 
			return result;
			
		// maxlen becomes the longest String array among the values; non-array values don't count.
		Vector v = new Vector ( singleMap.values() );
		int maxlen = 0;
		for ( int i = 0; i < v.size(); i++ ) {
			Object obj = v.get(i);
			if ( obj instanceof String[] ) {
				if ( maxlen < ((String[])obj).length ) maxlen = ((String[])obj).length;
			}
		}
		if ( maxlen == 0 ) {
			// With no array values, a copy of the whole map is the only row.
			result.add(new HashMap ( singleMap ));
		} else {
			for ( int r = 0; r < maxlen; r++ ) {
				Map row = new HashMap();
				for ( Iterator i = singleMap.keySet().iterator(); i.hasNext(); ) {
					String key = (String)i.next();
					Object value = singleMap.get ( key );
					// a plain value goes into every row
					if ( !( value instanceof String[] ) ) { row.put ( key, value ); continue; }
					String []values = (String[])value;
					// Shorter arrays leave their key out of later rows; with lengths 3 and 1, the
					// second key appears only in row 0.
					if ( r >= values.length ) continue;
					row.put ( key, values[r] );
				}
				result.add(row);
			}
		}
		return result;
	}
	
	/**
	 * Declares tmpVarName as an array with one object per row and each value as a single-quoted
	 * string. It then adds resultAdd, resultModify, resultDelete and resultToForm, which copy
	 * fields between a row and the same-named inputs of a form. Rows must be HashMaps; with no
	 * column list, the first row's keys are used, or none if there are no rows.
	 */
	public static String arrayListToJavascript(ArrayList inputCols, ArrayList inputRows, String tmpVarName) {
		// Get Column List.
		ArrayList colList = inputCols;
		if ( colList == null ) {
			if(inputRows.size() > 0) {
				HashMap map = (HashMap)inputRows.get(0);
				colList = new ArrayList(map.keySet());
			} else {
				colList = new ArrayList();
			}
		}
		
		StringBuffer resListRow = new StringBuffer();
		resListRow.append("\nvar " + tmpVarName + " = new Array(); \n");
		for(int y = 0, ylength = inputRows.size(); y < ylength; y++) {
			resListRow.append(tmpVarName + "[" + y + "] = new Object(); \n");
			HashMap map = (HashMap)inputRows.get(y);
			for(Iterator iter = map.keySet().iterator(); iter.hasNext(); ) { 
				Object key = iter.next();
				// String.valueOf turns a null value into the text null.
				resListRow.append(tmpVarName + "[" + y + "]." + key + " = '" + escapeJavascript(String.valueOf(map.get(key))) + "'; \n");
			}				
		}
		// append resultAdd();
		resListRow.append("\nfunction resultAdd(formName){ \n");
		resListRow.append("    var newRow = " + tmpVarName + ".length; \n");
		resListRow.append("    " + tmpVarName + "[newRow] = new Object(); \n");
		resListRow.append("    resultModify(newRow, formName); \n");
		resListRow.append("    return newRow; \n");
		resListRow.append("} \n");
		
		// append resultModify();
		resListRow.append("\nfunction resultModify(row, formName){ \n");
		for(int i = 0; i < colList.size() ; i++) {
			Object key = colList.get(i);
			resListRow.append("    if (formName." + key + ") " + tmpVarName + "[row]." + key + " = formName." + key + ".value; \n");
		}
		resListRow.append("} \n");
		
		// append resultDelete();
		resListRow.append("\nfunction resultDelete(row){ \n");
		// The generated resultDelete rejects out-of-range rows; splice shifts each later row down
		// one index.
		resListRow.append("    if (row < 0 || row >= " + tmpVarName + ".length) return false; \n");
		resListRow.append("    " + tmpVarName + ".splice(row, 1); \n");
		resListRow.append("    return true; \n");
		resListRow.append("} \n");
		
		resListRow.append("\nfunction resultToForm(row, formName){ \n");
		for(int i = 0; i < colList.size() ; i++) {
			Object key = colList.get(i);
			resListRow.append("    if (formName." + key + ") formName." + key + ".value = " + tmpVarName + "[row]." + key + "; \n");
		}
		resListRow.append("} \n");
		
		return resListRow.toString();
	}

	// Escape a value for use inside a single-quoted JavaScript string literal.
	private static String escapeJavascript(String value) {
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': escaped.append("\\\\"); break;
			case '\'': escaped.append("\\'"); break;
			case '\n': escaped.append("\\n"); break;
			case '\r': escaped.append("\\r"); break;
			// Writing < as \x3C stops a value such as </script> from closing the enclosing script
			// element.
			case '<': escaped.append("\\x3C"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

}
