// Stand-in for a protobuf message class of the bundled JPush SDK (kept as raw bytes).
package cn.jpush.a.a;

public final class as extends RawMessage {
    public as(com.google.protobuf.ByteString a) {
        super(a);
    }
}
