// Stand-in for the bundled JPush SDK's repackaged protobuf ByteString; hands on to protobuf-java.
package com.google.protobuf.jpush;

import com.google.protobuf.ByteString;

public final class c {
    public final ByteString a;

    public c(ByteString a) {
        this.a = a;
    }

    public static c a(String s) {
        return new c(ByteString.copyFromUtf8(s));
    }

    public String b() {
        return a.toStringUtf8();
    }
}
