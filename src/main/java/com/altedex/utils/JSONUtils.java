/*
 * Converts Java values into org.json text, and parses JSON text with net.sf.json into string maps
 * and lists of them. On the output side, toJSONObject dispatches by type. Numbers, booleans, dates
 * and null are kept as they are, with null becoming "". Arrays and collections become JSONArrays
 * and maps become JSONObjects. Any other object is turned into a property map by
 * BeanUtils.describe. The helpers recurse into one another, so nesting is preserved to any depth.
 * On the input side, every value is flattened to its string form.
 */
package com.altedex.utils;

import com.altedex.core2.ToftException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class JSONUtils {

    public static String toJSON(Object obj) throws JSONException {
        return toJSONObject(obj).toString();
    }

    public static String toJSON(String key, Object value) throws JSONException {
        return toJSONObject(key, value).toString();
    }

    /**
     * Central dispatcher that every output path ends in. When BeanUtils.describe throws for an
     * object, that object's toString result is used instead.
     */
    private static Object toJSONObject(Object obj) throws JSONException {
        if (isSimpleObject(obj))
            return obj != null ? obj : "";
        if (obj instanceof String)
            return obj != null ? obj : "";
        if (obj instanceof Object[])
            return toJSONArray(Arrays.asList((Object[]) obj));
        if (obj instanceof Collection)
            return toJSONArray((Collection) obj);
        if (obj instanceof Map)
            return toJSONMap((Map) obj);
        try {
            return toJSONMap(BeanUtils.describe(obj));
        } catch (Exception e) {
            return obj != null ? obj.toString() : "";
        }
    }

    /**
     * Scalars, strings, arrays and collections are wrapped in a one-entry object under key. Maps
     * and beans are converted as a whole without the key, and the cast requires that result to be
     * a JSONObject. A bean whose describe fails yields a String, so the cast throws
     * ClassCastException.
     */
    private static JSONObject toJSONObject(String key, Object value) throws JSONException {
        JSONObject jo = null;
        if (isSimpleObject(value)) {
            jo = new JSONObject();
            jo.put(key, value != null ? value : "");
        } else if (value instanceof String) {
            jo = new JSONObject();
            jo.put(key, value != null ? value : "");
        } else if (value instanceof Object[])
            jo = toJSONCollection(key, Arrays.asList((Object[]) value));
        else if (value instanceof Collection)
            jo = toJSONCollection(key, (Collection) value);
        else
            jo = (JSONObject) toJSONObject(value);
        return jo;
    }

    /**
     * Keys are written through toString, so non-string map keys become their text. Each value goes
     * back through toJSONObject.
     */
    private static JSONObject toJSONMap(Map map) throws JSONException {
        JSONObject jo = new JSONObject();
        for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
            Object ko = iter.next();
            // bean descriptions carry a "class" entry that is not serialized
            if ("class".equals(ko))
                continue;
            Object v = map.get(ko);
            jo.put(ko.toString(), toJSONObject(v));
        }
        return jo;
    }

    private static JSONObject toJSONCollection(String key, Collection value) throws JSONException {
        JSONArray array = toJSONArray(value);
        JSONObject jo = new JSONObject();
        jo.put(key, array);
        return jo;
    }

    /**
     * Values are read back from jo and passed through String.valueOf, so nested objects and arrays
     * end up as their string form rather than as maps.
     */
    public static Map toMap(net.sf.json.JSONObject jo) throws ToftException {
        Map<String, String> map = new HashMap<String, String>();
        // getProperties is used only for its key set; the values of the map it returns are
        // ignored.
        for (Iterator iter = net.sf.json.util.JSONUtils.getProperties(jo).entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            String k = String.valueOf(entry.getKey());
            map.put(k, String.valueOf(jo.get(k)));
        }

        return map;
    }

    /**
     * Only elements that are JSON objects are kept, so [1, {"a":2}] yields a list holding one map,
     * {a=2}.
     */
    public static List toList(net.sf.json.JSONArray jo) throws ToftException {
        List<Map<String, String>> list = new ArrayList();
        for (int i = 0; i < jo.size(); i++) {
            if (jo.get(i) instanceof net.sf.json.JSONObject) {
                list.add(toMap((net.sf.json.JSONObject) jo.get(i)));
            }
        }
        return list;
    }

    /**
     * fromObject parses the text and fails with its own runtime exception on malformed input
     * before toMap is reached.
     */
    public static Map jsonStringToMap(String json) throws ToftException {
        net.sf.json.JSONObject jo = net.sf.json.JSONObject.fromObject(json);
        return toMap(jo);
    }

    /**
     * Same as jsonStringToMap for an array, with non-object elements dropped by toList.
     */
    public static List jsonStringToList(String json) throws ToftException {
        net.sf.json.JSONArray ja = net.sf.json.JSONArray.fromObject(json);
        return toList(ja);
    }

    /**
     * Simple elements are stored directly, with null stored as "". Every other element is
     * converted recursively. An empty collection gives [].
     */
    private static JSONArray toJSONArray(Collection coll) throws JSONException {
        JSONArray ja = new JSONArray();
        if (coll.size() > 0) {
            for (Iterator iter = coll.iterator(); iter.hasNext();) {
                Object o = iter.next();
                ja.put(isSimpleObject(o) ? (o != null ? o : "") : toJSONObject(o));
            }
        }
        return ja;
    }

    /**
     * String is not listed because the callers test for it separately. Numbers other than the
     * listed types, such as Short or BigInteger, fall through to the bean path.
     */
    private static boolean isSimpleObject(Object o) {
        return o == null || (o instanceof Double) || (o instanceof Integer) || (o instanceof Boolean) || (o instanceof Long) || (o instanceof Float) || (o instanceof Date)
                || (o instanceof Time) || (o instanceof java.util.Date) || (o instanceof BigDecimal);
    }

    /**
     * Sample run that serializes a map holding an int and a list. The list contains a string and
     * two maps, one of which holds a String[]. The output is
     * {"a":12,"b":["value",{...},{...,"key5":["l1","l2"]}]}, with key order depending on HashMap
     * iteration.
     */
    public static void main(String args[]) {
        List l = new ArrayList();
        l.add("value");
        Map map1 = new HashMap();
        map1.put("key1", "value1");
        map1.put("key2", "value2");
        l.add(map1);
        Map map2 = new HashMap();
        map2.put("key3", "value3");
        map2.put("key4", "value4");
        map2.put("key5", new String[] { "l1", "l2" });
        l.add(map2);
        Map allMap = new HashMap();
        allMap.put("a", new Integer(12));
        allMap.put("b", l);
        String json = null;
        try {
            json = toJSON(allMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(json);
    }
}
