// Stand-in for the bundled JPush SDK's packet message: field 1 header (ad), field 2 body (ab).
package cn.jpush.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public final class z {
    ad a = new ad();
    ab c = new ab();

    public static z a(byte[] bs) throws com.google.protobuf.InvalidProtocolBufferException {
        z m = new z();
        try {
            CodedInputStream in = CodedInputStream.newInstance(bs);
            for (int t; (t = in.readTag()) != 0; ) {
                switch (t >>> 3) {
                // When the header or body field appears more than once, the later copy replaces
                // the earlier one here, whereas generated protobuf parsing merges repeated message
                // fields.
                case 1: m.a = ad.parse(in.readBytes()); break;
                case 2: m.c = ab.parse(in.readBytes()); break;
                default: in.skipField(t);
                }
            }
        } catch (IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e);
        }
        return m;
    }

    // serializes this packet (protobuf toByteArray)
    public byte[] b() {
        try {
            ByteString.Output out = ByteString.newOutput();
            CodedOutputStream o = CodedOutputStream.newInstance(out);
            o.writeBytes(1, a.toByteString());
            o.writeBytes(2, c.toByteString());
            o.flush();
            return out.toByteString().toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ad d() {
        return a;
    }

    public ab f() {
        return c;
    }

    public static aa h() {
        return new aa();
    }
}
