// Stand-in for the bundled JPush SDK's packet header message (protobuf-java wire format).
package cn.jpush.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

// fields: 1 command, 2 version, 3 id, 4 text
public final class ad {
    int a;
    int b;
    long c;
    ByteString e;

    public int d() {
        return a;
    }

    public int f() {
        return b;
    }

    public long h() {
        return c;
    }

    public ByteString j() {
        return e;
    }

    public static ae p() {
        return new ae();
    }

    static ad parse(ByteString bs) throws IOException {
        ad m = new ad();
        CodedInputStream in = bs.newCodedInput();
        for (int t; (t = in.readTag()) != 0; ) {
            switch (t >>> 3) {
            case 1: m.a = in.readInt32(); break;
            case 2: m.b = in.readInt32(); break;
            case 3: m.c = in.readInt64(); break;
            case 4: m.e = in.readBytes(); break;
            default: in.skipField(t);
            }
        }
        return m;
    }

    ByteString toByteString() throws IOException {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream o = CodedOutputStream.newInstance(out);
        // Fields 1 to 3 are written even when they were never set, whereas generated protobuf code
        // leaves unset fields out of the encoding.
        o.writeInt32(1, a);
        o.writeInt32(2, b);
        o.writeInt64(3, c);
        if (e != null) o.writeBytes(4, e);
        o.flush();
        return out.toByteString();
    }
}
