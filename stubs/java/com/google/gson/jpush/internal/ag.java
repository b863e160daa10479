// Stand-in for the bundled JPush SDK's repackaged Gson Streams.
package com.google.gson.jpush.internal;

import com.google.gson.internal.Streams;
import java.io.IOException;

public final class ag {
    public static void a(com.google.gson.JsonElement tree, com.google.gson.jpush.b.d out) throws IOException {
        Streams.write(tree, out.out);
    }
}
