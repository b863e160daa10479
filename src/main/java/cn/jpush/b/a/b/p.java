/*
 * Holds one message as a numeric type code, a version, a long id, optional text, a type-specific
 * body and an optional f value, and converts it to and from the cn.jpush.a.a.z form. The
 * byte-array constructor reads the header and content from cn.jpush.a.a.z.a(bs), and the type code
 * picks which content accessor fills the body. a() goes the other way and casts the body to the
 * class that matches the same code. Both switches list the same codes, so a code added to one must
 * be added to the other.
 */
package cn.jpush.b.a.b;

import cn.jpush.a.a.aa;
import cn.jpush.a.a.ab;
import cn.jpush.a.a.ac;
import cn.jpush.a.a.ad;
import cn.jpush.a.a.ae;
import cn.jpush.a.a.af;
import cn.jpush.a.a.ai;
import cn.jpush.a.a.ak;
import cn.jpush.a.a.am;
import cn.jpush.a.a.aq;
import cn.jpush.a.a.as;
import cn.jpush.a.a.au;
import cn.jpush.a.a.aw;
import cn.jpush.a.a.ay;
import cn.jpush.a.a.ba;
import cn.jpush.a.a.bc;
import cn.jpush.a.a.be;
import cn.jpush.a.a.bi;
import cn.jpush.a.a.bl;
import cn.jpush.a.a.bn;
import cn.jpush.a.a.bp;

public final class p {
	/**
	 * Filled once by the static block and used only as prefixes in printed, reported and toString
	 * text.
	 */
	private static final String[] z;

	/**
	 * Appended by toString only when g is also 0 or more.
	 */
	String h;

	/**
	 * Starts at -1, which keeps both the g and h parts out of toString until g is set to 0 or
	 * more.
	 */
	int g = -1;

	/**
	 * Type code: it selects which content accessor fills e and which class a() casts e to.
	 */
	int a;

	int b;

	long c;

	String d;

	/**
	 * Its runtime class must match the type code a, or the cast in a() throws ClassCastException.
	 */
	Object e;

	/**
	 * Set only by the byte-array constructor; a() adds it to the content only when non-null.
	 */
	af f;

	// Decodes the string table: each char is XORed with a key that repeats every five chars.
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 5) {
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 71;
					break;
				case 2:
					mask = 23;
					break;
				case 3:
					mask = 7;
					break;
				default:
					mask = 8;
					break;
				}
				chars[j] = (char) (mask ^ chars[j]);
			}
			encoded[i] = new String(chars).intern();
		}
		z = encoded;
	}

	/**
	 * Fills every field but f, which stays null, so a() leaves f out for messages built here; b is
	 * set to 1.
	 */
	public p(int type, int version, long id, String text, Object body) {
		this.a = type;
		this.b = 1;
		this.c = id;
		this.d = text;
		this.e = body;
	}

	public p(byte[] bs) throws com.google.protobuf.InvalidProtocolBufferException {
		final cn.jpush.a.a.z message = cn.jpush.a.a.z.a(bs);
		final ad header = message.d();
		final ab content = message.f();
		this.a = header.d();
		this.b = header.f();
		this.c = header.h();

		// Text is decoded as UTF-8 only when the header returns non-null bytes; otherwise d stays
		// null.
		if (header.j() != null) {
			this.d = header.j().toStringUtf8();
		}

		this.f = content.N();

		// Codes 17, 20 to 22, 24 to 30, anything above 36 and anything below 1 fall to default,
		// which prints the code after two z prefixes and leaves e null; for example a = 23 reads
		// content.P().
		switch (this.a) {
		case 1:
			this.e = content.d();
			break;
		case 2:
			this.e = content.f();
			break;
		case 3:
			this.e = content.h();
			break;
		case 4:
			this.e = content.j();
			break;
		case 5:
			this.e = content.l();
			break;
		case 6:
			this.e = content.n();
			break;
		case 7:
			this.e = content.p();
			break;
		case 8:
			this.e = content.r();
			break;
		case 9:
			this.e = content.t();
			break;
		case 10:
			this.e = content.v();
			break;
		case 11:
			this.e = content.x();
			break;
		case 12:
			this.e = content.z();
			break;
		case 13:
			this.e = content.B();
			break;
		case 14:
			this.e = content.D();
			break;
		case 15:
			this.e = content.F();
			break;
		case 16:
			this.e = content.H();
			break;
		case 18:
			this.e = content.J();
			break;
		case 19:
			this.e = content.L();
			break;
		case 23:
			this.e = content.P();
			break;
		case 31:
			this.e = content.R();
			break;
		case 32:
			this.e = content.T();
			break;
		case 33:
			this.e = content.V();
			break;
		case 34:
			this.e = content.X();
			break;
		case 35:
			this.e = content.Z();
			break;
		case 36:
			this.e = content.ab();
			break;
		default:
			String s = z[8] + this.a;
			System.out.println(z[9] + s);

			this.e = null;
			break;
		}
	}

	/**
	 * Rebuilds the message with a header from a, b and c, plus d when it has non-blank text, then
	 * content with f and the body, and returns what the message builder produces.
	 */
	public final cn.jpush.a.a.z a() {
		ae headerBuilder = ad.p().a(this.a).b(b).a(this.c);

		// Blank text is left out: d = "  " trims to "" and adds nothing, while d = " x " is copied
		// untrimmed.
		if (this.d != null && !"".equalsIgnoreCase(d.trim())) {
			headerBuilder.a(com.google.protobuf.ByteString.copyFromUtf8(d));
		}

		aa messageBuilder = cn.jpush.a.a.z.h().a(headerBuilder.a());
		ac contentBuilder = ab.ad();

		int type = this.a;
		Object body = this.e;
		af meta = this.f;

		if (meta != null) {
			contentBuilder.a(meta);
		}

		// A null body leaves the content holding only f, whatever the type code.
		if (body != null) {
			switch (type) {
			case 1:
				contentBuilder.a((bl) body);
				break;
			case 2:
				contentBuilder.a((bn) body);
				break;
			case 3:
				contentBuilder.a((bi) body);
				break;
			case 4:
				contentBuilder.a((be) body);
				break;
			case 5:
				contentBuilder.a((cn.jpush.a.a.d) body);
				break;
			case 6:
				contentBuilder.a((cn.jpush.a.a.h) body);
				break;
			case 7:
				contentBuilder.a((cn.jpush.a.a.j) body);
				break;
			case 8:
				contentBuilder.a((cn.jpush.a.a.o) body);
				break;
			case 9:
				contentBuilder.a((cn.jpush.a.a.s) body);
				break;
			case 10:
				contentBuilder.a((cn.jpush.a.a.m) body);
				break;
			case 11:
				contentBuilder.a((cn.jpush.a.a.q) body);
				break;
			case 12:
				contentBuilder.a((cn.jpush.a.a.u) body);
				break;
			case 13:
				contentBuilder.a((ba) body);
				break;
			case 14:
				contentBuilder.a((aq) body);
				break;
			case 15:
				contentBuilder.a((bc) body);
				break;
			case 16:
				contentBuilder.a((ay) body);
				break;
			case 18:
				contentBuilder.a((cn.jpush.a.a.b) body);
				break;
			case 19:
				contentBuilder.a((cn.jpush.a.a.f) body);
				break;
			case 23:
				contentBuilder.a((bp) body);
				break;
			case 31:
				contentBuilder.a((am) body);
				break;
			case 32:
				contentBuilder.a((aw) body);
				break;
			case 33:
				contentBuilder.a((ak) body);
				break;
			case 34:
				contentBuilder.a((au) body);
				break;
			case 35:
				contentBuilder.a((ai) body);
				break;
			case 36:
				contentBuilder.a((as) body);
				break;
			// When a non-null body has an unknown code, the code is passed to cn.jpush.b.a.c.b.a
			// after a z prefix and the body is dropped from the content.
			default:
				String s = z[7] + type;

				cn.jpush.b.a.c.b.a(s);

				break;
			}
		}

		return messageBuilder.a(contentBuilder.a()).a();
	}

	/**
	 * Returns the type code a.
	 */
	public final int b() {
		return a;
	}

	@Override
	public final String toString() {
		// Parts are joined in a fixed order; a null d appears as the text null through string
		// concatenation.
		String typePart = z[5] + a;
		String versionPart = z[2] + b;
		String idPart = z[0] + c;
		String textPart = z[6] + d;

		// With g = -1 neither the position part nor the source part appears; with g = 0 and h set,
		// both appear.
		String positionPart = g >= 0 ? z[1] + g : "";
		String sourcePart = (g >= 0 && h != null) ? z[3] + h
				: "";

		Object body = e;
		// The body's own toString is appended last, and only when e is non-null.
		String bodyPart = body == null ? "" : z[4] + body.toString();

		return typePart + versionPart + idPart + textPart + positionPart + sourcePart + bodyPart;
	}
}
