// Stand-in for the bundled JPush SDK's packet body message (protobuf-java wire format).
package cn.jpush.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

// one length-delimited field per command number holding that body's bytes; field 100 is the meta (af)
public final class ab {
    final Map<Integer, ByteString> a = new TreeMap<Integer, ByteString>();

    /**
     * A command with no bytes stored gives null here, whereas a protobuf-java message getter gives
     * the field's default instance.
     */
    public bl d() { return a.containsKey(1) ? new bl(a.get(1)) : null; }
    public bn f() { return a.containsKey(2) ? new bn(a.get(2)) : null; }
    public bi h() { return a.containsKey(3) ? new bi(a.get(3)) : null; }
    public be j() { return a.containsKey(4) ? new be(a.get(4)) : null; }
    public d l() { return a.containsKey(5) ? new d(a.get(5)) : null; }
    public h n() { return a.containsKey(6) ? new h(a.get(6)) : null; }
    public j p() { return a.containsKey(7) ? new j(a.get(7)) : null; }
    public o r() { return a.containsKey(8) ? new o(a.get(8)) : null; }
    public s t() { return a.containsKey(9) ? new s(a.get(9)) : null; }
    public m v() { return a.containsKey(10) ? new m(a.get(10)) : null; }
    public q x() { return a.containsKey(11) ? new q(a.get(11)) : null; }
    public u z() { return a.containsKey(12) ? new u(a.get(12)) : null; }
    public ba B() { return a.containsKey(13) ? new ba(a.get(13)) : null; }
    public aq D() { return a.containsKey(14) ? new aq(a.get(14)) : null; }
    public bc F() { return a.containsKey(15) ? new bc(a.get(15)) : null; }
    public ay H() { return a.containsKey(16) ? new ay(a.get(16)) : null; }
    public b J() { return a.containsKey(18) ? new b(a.get(18)) : null; }
    public f L() { return a.containsKey(19) ? new f(a.get(19)) : null; }
    public bp P() { return a.containsKey(23) ? new bp(a.get(23)) : null; }
    public am R() { return a.containsKey(31) ? new am(a.get(31)) : null; }
    public aw T() { return a.containsKey(32) ? new aw(a.get(32)) : null; }
    public ak V() { return a.containsKey(33) ? new ak(a.get(33)) : null; }
    public au X() { return a.containsKey(34) ? new au(a.get(34)) : null; }
    public ai Z() { return a.containsKey(35) ? new ai(a.get(35)) : null; }
    public as ab() { return a.containsKey(36) ? new as(a.get(36)) : null; }
    public af N() { return a.containsKey(100) ? new af(a.get(100)) : null; }

    public static ac ad() {
        return new ac();
    }

    static ab parse(ByteString bs) throws IOException {
        ab m = new ab();
        CodedInputStream in = bs.newCodedInput();
        for (int t; (t = in.readTag()) != 0; ) {
            if ((t & 7) == 2) m.a.put(t >>> 3, in.readBytes());
            else in.skipField(t);
        }
        return m;
    }

    ByteString toByteString() throws IOException {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream o = CodedOutputStream.newInstance(out);
        for (Map.Entry<Integer, ByteString> e : a.entrySet()) o.writeBytes(e.getKey(), e.getValue());
        o.flush();
        return out.toByteString();
    }
}
