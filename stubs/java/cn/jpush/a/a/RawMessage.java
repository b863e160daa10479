// Stand-in helper for the bundled JPush SDK's protobuf messages: a body message kept as its raw bytes.
package cn.jpush.a.a;

import com.google.protobuf.ByteString;

public abstract class RawMessage {
    public final ByteString a;

    protected RawMessage(ByteString a) {
        this.a = a;
    }
}
