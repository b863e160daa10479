// Stand-in for the bundled JPush SDK's repackaged Gson TypeAdapterRuntimeTypeWrapper: hands on to the given adapter.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import java.io.IOException;
import java.lang.reflect.Type;

final class y<T> extends al<T> {
    private final al<T> a;

    y(com.google.gson.Gson context, al<T> delegate, Type type) {
        this.a = delegate;
    }

    @Override
    public T a(com.google.gson.jpush.b.a in) {
        return a.a(in);
    }

    @Override
    public void a(com.google.gson.stream.JsonWriter out, T value) throws IOException {
        a.a(out, value);
    }
}
