// Stand-in for the bundled JPush SDK's packet builder.
package cn.jpush.a.a;

public final class aa {
    private final z m = new z();

    public aa a(ad header) {
        m.a = header;
        return this;
    }

    public aa a(ab body) {
        m.c = body;
        return this;
    }

    public z a() {
        return m;
    }
}
