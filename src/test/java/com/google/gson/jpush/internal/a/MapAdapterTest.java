/*
 * Tests the map adapter that l builds through Gson, using string keys and values. Maps with string
 * keys write as JSON objects whether or not complex is set. With complex set and keys that write
 * as arrays, each entry becomes a [key, value] array. Reading a key twice must fail. Every adapter
 * gets a LinkedHashMap constructor, so the written order stays fixed for the exact string
 * compares.
 */
package com.google.gson.jpush.internal.a;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.jpush.al;
import com.google.gson.jpush.b.a;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class MapAdapterTest {
    private static final al<String> STRING = new al<String>() {
        public String a(a in) { return in.h(); }
        public void a(JsonWriter out, String v) throws IOException { out.value(v); }
    };
    // a complex key: the string inside a one-element array
    private static final al<String> BOXED = new al<String>() {
        public String a(a in) { in.a(); String v = in.h(); in.b(); return v; }
        // This key adapter writes the key as a one-element array, so keys serialize as JSON arrays
        // rather than strings.
        public void a(JsonWriter out, String v) throws IOException { out.beginArray(); out.value(v); out.endArray(); }
    };

    private static al<Map<String, String>> adapter(boolean complex, al<String> key) {
        // The ObjectConstructor supplies the map that reads fill. LinkedHashMap keeps insertion
        // order, so x is written before y.
        return new l(complex).a(new Gson(), String.class, key, String.class, STRING, new ObjectConstructor<Map<String, String>>() {
            public Map<String, String> construct() { return new LinkedHashMap<String, String>(); }
        });
    }

    private static String write(al<Map<String, String>> adapter, Map<String, String> map) throws IOException {
        StringWriter w = new StringWriter();
        adapter.a(new JsonWriter(w), map);
        return w.toString();
    }

    private static Map<String, String> read(al<Map<String, String>> adapter, String json) {
        return adapter.a(new a(new StringReader(json)));
    }

    /**
     * A new map is built on each call. The asserts compare by equality with what read returns.
     */
    private static Map<String, String> map() {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("x", "1");
        m.put("y", "2");
        return m;
    }

    @Test
    public void objectForm() throws Exception {
        assertEquals("{\"x\":\"1\",\"y\":\"2\"}", write(adapter(false, STRING), map()));
        // Even with complex set, string keys still produce the object form.
        assertEquals("{\"x\":\"1\",\"y\":\"2\"}", write(adapter(true, STRING), map()));
        assertEquals(map(), read(adapter(false, STRING), "{\"x\":\"1\",\"y\":\"2\"}"));
    }

    @Test
    public void arrayForm() throws Exception {
        // With array-valued keys each entry is written as a two-element array of the boxed key and
        // the value, and the same text reads back into an equal map.
        assertEquals("[[[\"x\"],\"1\"],[[\"y\"],\"2\"]]", write(adapter(true, BOXED), map()));
        assertEquals(map(), read(adapter(true, BOXED), "[[[\"x\"],\"1\"],[[\"y\"],\"2\"]]"));
    }

    @Test(expected = JsonSyntaxException.class)
    public void duplicateKeyThrows() {
        // The JSON repeats key x, and reading it is expected to throw JsonSyntaxException rather
        // than keep either value.
        read(adapter(false, STRING), "{\"x\":\"1\",\"x\":\"2\"}");
    }
}
