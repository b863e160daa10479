// Stand-in for the bundled JPush SDK's repackaged Gson JsonWriter.
package com.google.gson.jpush.b;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Writer;

public final class d {
    public final JsonWriter out;

    public d(Writer w) {
        this(new JsonWriter(w));
    }

    public d(JsonWriter out) {
        this.out = out;
    }

    public void a(String name) throws IOException { out.name(name); }
    public void b() throws IOException { out.beginArray(); }
    public void c() throws IOException { out.endArray(); }
    public void d() throws IOException { out.beginObject(); }
    public void e() throws IOException { out.endObject(); }
    public void f() throws IOException { out.nullValue(); }
}
