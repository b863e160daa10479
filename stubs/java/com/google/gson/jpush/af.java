// Stand-in for the bundled JPush SDK's repackaged Gson JsonSyntaxException (unchecked).
package com.google.gson.jpush;

public final class af extends com.google.gson.JsonParseException {
    public af(String msg) {
        super(msg);
    }

    public af(Throwable cause) {
        super(cause);
    }
}
