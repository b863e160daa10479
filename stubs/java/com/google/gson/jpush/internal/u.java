// Stand-in for the bundled JPush SDK's repackaged Gson JsonReaderInternalAccess.
package com.google.gson.jpush.internal;

import com.google.gson.internal.JsonReaderInternalAccess;
import java.io.IOException;

public class u {
    public static u a = new u();

    // promoteNameToValue
    public void a(com.google.gson.jpush.b.a in) {
        try {
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in.in);
        } catch (IOException e) {
            throw new com.google.gson.JsonSyntaxException(e);
        }
    }
}
