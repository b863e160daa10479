// Stand-in for a protobuf message class of the bundled JPush SDK (kept as raw bytes).
package cn.jpush.a.a;

public final class j extends RawMessage {
    public j(com.google.protobuf.ByteString a) {
        super(a);
    }
}
