// Stand-in for the bundled JPush SDK's packet header builder.
package cn.jpush.a.a;

public final class ae {
    private final ad m = new ad();

    public ae a(int command) {
        m.a = command;
        return this;
    }

    public ae b(int version) {
        m.b = version;
        return this;
    }

    public ae a(long id) {
        m.c = id;
        return this;
    }

    public ae a(com.google.protobuf.ByteString text) {
        m.e = text;
        return this;
    }

    public ad a() {
        return m;
    }
}
