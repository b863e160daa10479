// Stand-in for the bundled JPush SDK's repackaged Gson JsonReader; IOExceptions come out as JsonSyntaxException.
package com.google.gson.jpush.b;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.Reader;

public final class a {
    public final JsonReader in;

    public a(Reader r) {
        in = new JsonReader(r);
    }

    public void a() { try { in.beginArray(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public void b() { try { in.endArray(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public void c() { try { in.beginObject(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public void d() { try { in.endObject(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public boolean e() { try { return in.hasNext(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public JsonToken f() { try { return in.peek(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public String h() { try { return in.nextString(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
    public void j() { try { in.nextNull(); } catch (IOException e) { throw new JsonSyntaxException(e); } }
}
