// Stand-in for a protobuf message class of the bundled JPush SDK (kept as raw bytes).
package cn.jpush.a.a;

public final class m extends RawMessage {
    public m(com.google.protobuf.ByteString a) {
        super(a);
    }
}
