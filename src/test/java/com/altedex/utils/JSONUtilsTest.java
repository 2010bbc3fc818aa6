/*
 * Round-trips JSONUtils output through org.json. It covers a map holding a number, a list with a
 * string and a bean, and a string array, plus single key-value pairs. It also checks the nested
 * object main prints and parsing JSON text back into maps and lists.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class JSONUtilsTest {

    /**
     * Bean read through its getters; its int property is expected to come out as a quoted string.
     */
    public static class Product {
        public String getName() {
            return "pen";
        }

        public int getStock() {
            return 3;
        }
    }

    @Test
    void writesMapsListsArraysAndBeans() throws Exception {
        List list = new ArrayList();
        list.add("x");
        list.add(new Product());
        Map map = new HashMap();
        map.put("count", new Integer(2));
        map.put("list", list);
        map.put("tags", new String[] { "a", "b" });
        JSONObject json = new JSONObject(JSONUtils.toJSON(map));
        assertEquals(2, json.getInt("count"));
        assertEquals("x", json.getJSONArray("list").getString(0));
        // Bean properties are written from getters with every value quoted, so stock appears as
        // "3", while an Integer held in a map stays a number.
        assertEquals("{\"name\":\"pen\",\"stock\":\"3\"}", json.getJSONArray("list").getJSONObject(1).toString());
        assertEquals("[\"a\",\"b\"]", json.getJSONArray("tags").toString());
        assertEquals("{\"ids\":[\"1\",\"2\"]}", JSONUtils.toJSON("ids", new String[] { "1", "2" }));
        // An Integer passed on its own is written unquoted, while an array is written as quoted
        // strings.
        assertEquals("{\"n\":5}", JSONUtils.toJSON("n", new Integer(5)));
    }

    @Test
    void mainPrintsNestedJson() throws Throwable {
        JSONObject json = new JSONObject(StdOut.capture(() -> JSONUtils.main(new String[0])));
        assertEquals(12, json.getInt("a"));
        assertEquals("[\"l1\",\"l2\"]", json.getJSONArray("b").getJSONObject(2).getJSONArray("key5").toString());
    }

    @Test
    void readsJsonIntoMapsAndLists() throws Exception {
        // Parsed values come back as strings, so the number 7 reads as "7".
        Map map = JSONUtils.jsonStringToMap("{\"id\":7,\"name\":\"pen\"}");
        assertEquals("7", map.get("id"));
        assertEquals("pen", map.get("name"));
        // Array elements that are not objects are dropped, so three elements give two rows.
        List rows = JSONUtils.jsonStringToList("[{\"id\":1},\"skipped\",{\"id\":2}]");
        assertEquals(2, rows.size());
        assertEquals("2", ((Map) rows.get(1)).get("id"));
    }
}
