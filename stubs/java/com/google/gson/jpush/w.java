// Stand-in for the bundled JPush SDK's repackaged Gson JsonElement; wraps a Gson tree element.
package com.google.gson.jpush;

import com.google.gson.JsonElement;

public abstract class w {
    public final JsonElement e;

    w(JsonElement e) {
        this.e = e;
    }

    static w of(JsonElement e) {
        return e.isJsonArray() ? new t(e) : e.isJsonObject() ? new z(e) : e.isJsonPrimitive() ? new ac(e) : new y(e);
    }

    public ac j() {
        return (ac) this;
    }
}
