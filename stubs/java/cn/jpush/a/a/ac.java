// Stand-in for the bundled JPush SDK's packet body builder.
package cn.jpush.a.a;

public final class ac {
    private final ab m = new ab();

    private ac put(int field, RawMessage body) {
        m.a.put(field, body.a);
        return this;
    }

    public ac a(af m) { return put(100, m); }
    public ac a(bl m) { return put(1, m); }
    public ac a(bn m) { return put(2, m); }
    public ac a(bi m) { return put(3, m); }
    public ac a(be m) { return put(4, m); }
    public ac a(d m) { return put(5, m); }
    public ac a(h m) { return put(6, m); }
    public ac a(j m) { return put(7, m); }
    public ac a(o m) { return put(8, m); }
    public ac a(s m) { return put(9, m); }
    public ac a(m m) { return put(10, m); }
    public ac a(q m) { return put(11, m); }
    public ac a(u m) { return put(12, m); }
    public ac a(ba m) { return put(13, m); }
    public ac a(aq m) { return put(14, m); }
    public ac a(bc m) { return put(15, m); }
    public ac a(ay m) { return put(16, m); }
    public ac a(b m) { return put(18, m); }
    public ac a(f m) { return put(19, m); }
    public ac a(bp m) { return put(23, m); }
    public ac a(am m) { return put(31, m); }
    public ac a(aw m) { return put(32, m); }
    public ac a(ak m) { return put(33, m); }
    public ac a(au m) { return put(34, m); }
    public ac a(ai m) { return put(35, m); }
    public ac a(as m) { return put(36, m); }

    public ab a() {
        return m;
    }
}
