/*
 * Tests p against protobuf wire bytes assembled by msg. The cases are: parsing a two-part message
 * into p's fields and getting back byte-identical output from a().b(); a round trip from
 * constructor values through bytes; and a command number for which e stays null. Each payload is a
 * nested message that msg builds and then embeds as a bytes field.
 */
package cn.jpush.b.a.b;

import static org.junit.Assert.*;

import cn.jpush.a.a.be;
import cn.jpush.a.a.s;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import org.junit.Test;

public class PacketTest {
    private static final ByteString BODY = ByteString.copyFromUtf8("body");

    // writes fields (number, value) pairs as a protobuf message
    private static ByteString msg(Object... kv) throws IOException {
        ByteString.Output buf = ByteString.newOutput();
        CodedOutputStream o = CodedOutputStream.newInstance(buf);
        // Arguments come in (field number, value) pairs. The value's Java type picks the encoding:
        // Long is int64, Integer is int32, String is string, and anything else is cast to
        // ByteString. Nested msg results therefore go out as length-delimited bytes. An odd
        // argument count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            int f = (Integer) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Long) o.writeInt64(f, (Long) v);
            else if (v instanceof Integer) o.writeInt32(f, (Integer) v);
            else if (v instanceof String) o.writeString(f, (String) v);
            else o.writeBytes(f, (ByteString) v);
        }
        // CodedOutputStream buffers internally, so it must be flushed before the output buffer is
        // read.
        o.flush();
        return buf.toByteString();
    }

    @Test
    public void parsesWireBytesAndRebuildsThem() throws Exception {
        // The first part holds fields 1=4, 2=3, 3=7L and 4="t". The second holds field 4 = BODY
        // and field 100 = "m". The asserts expect 4 from b(), the other three values in fields b,
        // c and d, BODY inside e as a be, and "m" in f.
        byte[] bytes = msg(1, msg(1, 4, 2, 3, 3, 7L, 4, "t"), 2, msg(4, BODY, 100, ByteString.copyFromUtf8("m")))
                .toByteArray();
        p q = new p(bytes);
        assertEquals(4, q.b());
        assertEquals(3, q.b);
        assertEquals(7L, q.c);
        assertEquals("t", q.d);
        assertEquals(BODY, ((be) q.e).a);
        assertEquals("m", q.f.a.toStringUtf8());
        // Rebuilding must reproduce the exact input bytes, not just equal field values.
        assertArrayEquals(bytes, q.a().b());
    }

    @Test
    public void roundTripFromFields() throws Exception {
        // The message is built from values, turned into bytes with a().b(), and parsed again by a
        // second p.
        p q = new p(new p(9, 5, 42L, "hi", new s(BODY)).a().b());
        assertEquals(9, q.b());
        assertEquals(1, q.b);
        assertEquals(42L, q.c);
        assertEquals("hi", q.d);
        assertEquals(BODY, ((s) q.e).a);
    }

    @Test
    public void unknownCommandHasNoBody() throws Exception {
        // The second part carries BODY under field 17 to match command 17, and the test expects no
        // body object for it.
        assertNull(new p(msg(1, msg(1, 17), 2, msg(17, BODY)).toByteArray()).e);
    }
}
