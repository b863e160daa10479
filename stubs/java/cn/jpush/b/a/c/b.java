// Stand-in for the bundled JPush SDK's internal logger.
package cn.jpush.b.a.c;

public final class b {
    public static void a(String msg) {
        System.err.println("JPush: " + msg);
    }
}
