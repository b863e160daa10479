// Stand-in for the bundled JPush SDK's repackaged Gson JsonToken (same order as Gson's).
package com.google.gson.jpush.b;

public enum c {
    a, b, c, d, e, f, g, h, i, j
}
