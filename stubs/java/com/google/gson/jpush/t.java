// Stand-in for the bundled JPush SDK's repackaged Gson JsonArray.
package com.google.gson.jpush;

public final class t extends w {
    t(com.google.gson.JsonElement e) {
        super(e);
    }
}
