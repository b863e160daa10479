// Stand-in for a protobuf message class of the bundled JPush SDK (kept as raw bytes).
package cn.jpush.a.a;

public final class m_2 extends RawMessage {
    public m_2(com.google.protobuf.ByteString a) {
        super(a);
    }
}
