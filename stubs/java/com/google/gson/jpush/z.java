// Stand-in for the bundled JPush SDK's repackaged Gson JsonObject.
package com.google.gson.jpush;

public final class z extends w {
    z(com.google.gson.JsonElement e) {
        super(e);
    }
}
