// Stand-in for the bundled JPush SDK's repackaged Gson JsonPrimitive.
package com.google.gson.jpush;

import com.google.gson.JsonPrimitive;

public final class ac extends w {
    ac(com.google.gson.JsonElement e) {
        super(e);
    }

    private JsonPrimitive p() {
        return e.getAsJsonPrimitive();
    }

    public boolean k() { return p().isNumber(); }
    public Number b() { return p().getAsNumber(); }
    public boolean a() { return p().isBoolean(); }
    public boolean g() { return p().getAsBoolean(); }
    public boolean l() { return p().isString(); }
    public String c() { return p().getAsString(); }
}
