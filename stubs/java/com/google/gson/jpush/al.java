// Stand-in for the bundled JPush SDK's repackaged Gson TypeAdapter (read side throws no checked exceptions).
package com.google.gson.jpush;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
import java.io.IOException;

public abstract class al<T> {
    public abstract T a(com.google.gson.jpush.b.a in);

    public abstract void a(com.google.gson.stream.JsonWriter out, T value) throws IOException;

    // toJsonTree
    public final JsonElement a(T value) {
        JsonTreeWriter tree = new JsonTreeWriter();
        try {
            a(tree, value);
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        return tree.get();
    }
}
