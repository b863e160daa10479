// Stand-in for the bundled JPush SDK's repackaged Gson JsonNull.
package com.google.gson.jpush;

public final class y extends w {
    y(com.google.gson.JsonElement e) {
        super(e);
    }
}
