/*
 * Decodes one message from a tagged binary stream and writes it back out. The private parsing
 * constructor reads tags until it gets tag 0, or until the inherited a(...) call returns false for
 * a tag no case matches, storing fields 1 to 12. Enum values it cannot map are kept in e_3. a(l)
 * writes the same fields in field-number order and j() sizes them. Bits in f record which singular
 * fields are present and drive the has-methods, serialization, equals and hashCode alike. Nested
 * messages of this type sit in four lists, so i() recurses through them. Validity, size and hash
 * are cached after their first computation.
 */
package com.google.analytics.b.a.a;

import com.google.tagmanager.a.ae;
import com.google.tagmanager.a.ah;
import com.google.tagmanager.a.ap;
import com.google.tagmanager.a.aq;
import com.google.tagmanager.a.as;
import com.google.tagmanager.a.at;
import com.google.tagmanager.a.bs;
import com.google.tagmanager.a.j;
import com.google.tagmanager.a.l;
import com.google.tagmanager.a.n;
import com.google.tagmanager.a.p;
import com.google.tagmanager.a.v;
import com.google.tagmanager.a.w;
import com.google.tagmanager.a.x;
import com.google.tagmanager.a.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2
    extends w<b_2>
    implements i {
  private static final long serialVersionUID = 0L;

  /**
   * Shared instance passed to input.a(...) to read every nested element of lists i, j, k and p_2,
   * and returned by b().
   */
  public static at<b_2> a =
      new c();

  private static volatile as u = null;

  /**
   * Default instance; the static block fills it through F(), and both a() and n() return it.
   */
  private static final b_2 d_3 = new b_2();
  static {
    d_3.F();
  }

  /**
   * Cached result of i(): -1 means not yet checked, 0 means invalid and 1 means valid.
   */
  private byte s = -1;
  /**
   * Cached result of j(); -1 until the first call computes it.
   */
  private int t = -1;
  /**
   * Bytes the parser did not store as fields, such as unmapped enum values; a(l) writes them last,
   * j() counts them and equals compares them.
   */
  final com.google.tagmanager.a.g e_3;
  List<b_2> i;
  List<b_2> j;
  List<b_2> k;
  List<e> q;
  List<b_2> p_2;
  /**
   * Presence bits: field 1 is 0x1, field 2 is 0x2, field 6 is 0x4, field 7 is 0x8, field 8 is
   * 0x10, field 12 is 0x20 and field 9 is 0x40, so the bits do not follow field order.
   */
  int f;
  g g_2;
  /**
   * h, l_2 and m each hold either a String or a com.google.tagmanager.a.g, and the accessors below
   * swap between the two forms.
   */
  Object h;
  Object l_2;
  Object m;
  long n;
  boolean r;
  boolean o;

  /**
   * The unused byte only gives this overload a distinct signature from the private constructor it
   * forwards to; the same holds for the builder overload below.
   */
  b_2(j input, n extensionRegistry, byte unused) {
    this(input, extensionRegistry);
  }

  b_2(v builder, byte unused) {
    this(builder);
  }

  @Override
  public final aq
      l() {
    return d.access$2200().a(this);
  }

  @Override
  public final aq
      m() {
    return d.access$2200();
  }

  @Override
  public final ap n() {
    return d_3;
  }

  private b_2(v<b_2, ?> builder) {
    super(builder);
    this.e_3 = builder.j();
  }
  private b_2() {
    this.e_3 = com.google.tagmanager.a.g.a;
  }
  public static b_2 a() {
    return d_3;
  }

  private b_2(
      j input,
      n extensionRegistry) {
    try {
      // Defaults are set first so that any list absent from the stream is an empty list rather
      // than null, which x(), y(), z() and E() rely on.
      F();
      // Tracks only which lists this parse created, so the finally block knows which ones to wrap;
      // its bits are separate from those in f.
      int mutable_bitField0_ = 0;
      com.google.tagmanager.a.i unknownFieldsCodedOutput =
          com.google.tagmanager.a.g.i();
      l unknownFieldsOutput =
          l.a(unknownFieldsCodedOutput);
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by three, plus the wire type.
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!a(input, unknownFieldsOutput,
                                       extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0. When g.a returns null for the raw value, tag 8
            // and that value are written to the unknown-field output and the presence bit stays
            // clear.
            case 8: {
              int rawValue = input.i();
              g value = g.a(rawValue);
              if (value == null) {
                unknownFieldsOutput.e(tag);
                unknownFieldsOutput.e(rawValue);
              } else {
                f |= 0x00000001;
                g_2 = value;
              }
              break;
            }
            // Tag 18 is (2 << 3) | 2: field 2, stored as raw bytes until t() or w() converts it.
            case 18: {
              com.google.tagmanager.a.g bs = input.d();
              f |= 0x00000002;
              h = bs;
              break;
            }
            // Tag 26 is field 3. The list is created on the first element only, so repeated
            // occurrences append to it; cases 34, 42 and 90 do the same for fields 4, 5 and 11.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                i = new ArrayList<b_2>();
                mutable_bitField0_ |= 0x00000004;
              }
              i.add(input.a(a, extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                j = new ArrayList<b_2>();
                mutable_bitField0_ |= 0x00000008;
              }
              j.add(input.a(a, extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                k = new ArrayList<b_2>();
                mutable_bitField0_ |= 0x00000010;
              }
              k.add(input.a(a, extensionRegistry));
              break;
            }
            case 50: {
              com.google.tagmanager.a.g bs = input.d();
              f |= 0x00000004;
              l_2 = bs;
              break;
            }
            case 58: {
              com.google.tagmanager.a.g bs = input.d();
              f |= 0x00000008;
              m = bs;
              break;
            }
            // Tag 64 is field 8; it sets bit 0x10 and stores the value in n.
            case 64: {
              f |= 0x00000010;
              n = input.j();
              break;
            }
            // Tag 72 is field 9 and gets bit 0x40, while tag 96 (field 12) below gets 0x20.
            case 72: {
              f |= 0x00000040;
              r = input.c();
              break;
            }
            // Tag 80 is field 10 in unpacked form. It shares the lazily created list q with case
            // 82, so both forms can add to the same list.
            case 80: {
              int rawValue = input.f();
              e value = e.a(rawValue);
              if (value == null) {
                unknownFieldsOutput.e(tag);
                unknownFieldsOutput.e(rawValue);
              } else {
                if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                  q = new ArrayList<e>();
                  mutable_bitField0_ |= 0x00000400;
                }
                q.add(value);
              }
              break;
            }
            case 82: {
              // Packed form of field 10.
              int length = input.b(input.i());
              while(input.m() > 0) {
                int rawValue = input.f();
                e value = e.a(rawValue);
                // An unmapped value inside the packed run is recorded as tag 82 followed by the
                // raw value, and the loop moves on to the next value.
                if (value == null) {
                  unknownFieldsOutput.e(tag);
                  unknownFieldsOutput.e(rawValue);
                } else {
                  if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                    q = new ArrayList<e>();
                    mutable_bitField0_ |= 0x00000400;
                  }
                  q.add(value);
                }
              }
              input.c(length);
              break;
            }
            case 90: {
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                p_2 = new ArrayList<b_2>();
                mutable_bitField0_ |= 0x00000200;
              }
              p_2.add(input.a(a, extensionRegistry));
              break;
            }
            case 96: {
              f |= 0x00000020;
              o = input.c();
              break;
            }
          }
        }
      } catch (ah e) {
        // The partly filled message is attached to the rethrown exception; an IOException is
        // turned into an ah built from its message and gets the same attachment.
        throw e.a(this);
      } catch (IOException e) {
        throw new ah(
            e.getMessage()).a(this);
      } finally {
        // Only lists created during this parse are wrapped; the rest keep the empty lists set by
        // F().
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          i = Collections.unmodifiableList(i);
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          j = Collections.unmodifiableList(j);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          k = Collections.unmodifiableList(k);
        }
        if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
          q = Collections.unmodifiableList(q);
        }
        if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
          p_2 = Collections.unmodifiableList(p_2);
        }
        try {
          unknownFieldsOutput.a();
        } catch (IOException e) {
        } finally {
          // e_3 is assigned in the finally block, so it holds the collected unknown bytes even
          // when parsing fails.
          e_3 = unknownFieldsCodedOutput.a();
        }
        c.c();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  @Override
  public final at<b_2> b() {
    return a;
  }

  public final boolean c() {
    return ((f & 0x00000001) == 0x00000001);
  }
  public final g d() {
    return g_2;
  }

  public final boolean e() {
    return ((f & 0x00000002) == 0x00000002);
  }
  // Decodes the stored bytes and caches the string when they are valid UTF-8.
  private String t() {
    Object ref = h;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.tagmanager.a.g bs = (com.google.tagmanager.a.g) ref;
      String s = bs.f();
      if (bs.g()) {
        h = s;
      }
      return s;
    }
  }
  /**
   * Reverse of t(): a String is encoded once and the byte form replaces it in h, so later writes
   * and size counts reuse it.
   */
  private com.google.tagmanager.a.g
      w() {
    Object ref = h;
    if (ref instanceof String) {
      com.google.tagmanager.a.g b =
          com.google.tagmanager.a.g.a((String) ref);
      h = b;
      return b;
    } else {
      return (com.google.tagmanager.a.g) ref;
    }
  }

  private int x() {
    return i.size();
  }
  private int y() {
    return j.size();
  }
  private int z() {
    return k.size();
  }

  public final boolean f() {
    return ((f & 0x00000004) == 0x00000004);
  }
  /**
   * Same String/byte caching as t() and w(), applied to l_2 (field 6); C() and D() below do it for
   * m (field 7).
   */
  private String A() {
    Object ref = l_2;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.tagmanager.a.g bs = (com.google.tagmanager.a.g) ref;
      String s = bs.f();
      if (bs.g()) {
        l_2 = s;
      }
      return s;
    }
  }
  private com.google.tagmanager.a.g
      B() {
    Object ref = l_2;
    if (ref instanceof String) {
      com.google.tagmanager.a.g b =
          com.google.tagmanager.a.g.a((String) ref);
      l_2 = b;
      return b;
    } else {
      return (com.google.tagmanager.a.g) ref;
    }
  }

  public final boolean g() {
    return ((f & 0x00000008) == 0x00000008);
  }
  private String C() {
    Object ref = m;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.tagmanager.a.g bs = (com.google.tagmanager.a.g) ref;
      String s = bs.f();
      if (bs.g()) {
        m = s;
      }
      return s;
    }
  }
  private com.google.tagmanager.a.g
      D() {
    Object ref = m;
    if (ref instanceof String) {
      com.google.tagmanager.a.g b =
          com.google.tagmanager.a.g.a((String) ref);
      m = b;
      return b;
    } else {
      return (com.google.tagmanager.a.g) ref;
    }
  }

  public final boolean h() {
    return ((f & 0x00000010) == 0x00000010);
  }
  public final long k() {
    return n;
  }

  public final boolean o() {
    return ((f & 0x00000020) == 0x00000020);
  }
  public final boolean p() {
    return o;
  }

  private int E() {
    return p_2.size();
  }

  public final boolean q() {
    return ((f & 0x00000040) == 0x00000040);
  }
  public final boolean r() {
    return r;
  }

  /**
   * Sets the defaults: field 1 becomes g.STRING, strings become empty, numbers and booleans become
   * zero or false, and lists become the shared empty list.
   */
  private void F() {
    g_2 = g.STRING;
    h = "";
    i = Collections.emptyList();
    j = Collections.emptyList();
    k = Collections.emptyList();
    l_2 = "";
    m = "";
    n = 0L;
    o = false;
    p_2 = Collections.emptyList();
    q = Collections.emptyList();
    r = false;
  }

  @Override
  public final boolean i() {
    byte isInitialized = s;
    // A cached 0 or 1 is returned without walking the nested lists again.
    if (isInitialized != -1) return isInitialized == 1;

    // Field 1 must be present; without it the message is invalid whatever else it holds.
    if (!c()) {
      s = 0;
      return false;
    }
    // Each nested element is checked recursively. For example, one element of j lacking field 1
    // makes this message invalid, and that result is cached as 0.
    for (int idx = 0; idx < x(); idx++) {
      if (!i.get(idx).i()) {
        s = 0;
        return false;
      }
    }
    for (int idx = 0; idx < y(); idx++) {
      if (!j.get(idx).i()) {
        s = 0;
        return false;
      }
    }
    for (int idx = 0; idx < z(); idx++) {
      if (!k.get(idx).i()) {
        s = 0;
        return false;
      }
    }
    for (int idx = 0; idx < E(); idx++) {
      if (!p_2.get(idx).i()) {
        s = 0;
        return false;
      }
    }
    if (!c.f()) {
      s = 0;
      return false;
    }
    s = 1;
    return true;
  }

  @Override
  public final void a(l output)
                      throws IOException {
    // Calling j() first fills the cached size t before any bytes are written.
    j();
    x extensionWriter =
        new x(this, (byte) 0);
    // Fields are written in number order from 1 to 12, each singular field only when its presence
    // bit is set.
    if (((f & 0x00000001) == 0x00000001)) {
      output.b(1, g_2.a());
    }
    if (((f & 0x00000002) == 0x00000002)) {
      output.a(2, w());
    }
    for (int idx = 0; idx < i.size(); idx++) {
      output.a(3, i.get(idx));
    }
    for (int idx = 0; idx < j.size(); idx++) {
      output.a(4, j.get(idx));
    }
    for (int idx = 0; idx < k.size(); idx++) {
      output.a(5, k.get(idx));
    }
    if (((f & 0x00000004) == 0x00000004)) {
      output.a(6, B());
    }
    if (((f & 0x00000008) == 0x00000008)) {
      output.a(7, D());
    }
    if (((f & 0x00000010) == 0x00000010)) {
      output.d(8, 0);
      output.a(n);
    }
    if (((f & 0x00000040) == 0x00000040)) {
      output.a(9, r);
    }
    for (int idx = 0; idx < q.size(); idx++) {
      output.b(10, q.get(idx).a());
    }
    for (int idx = 0; idx < p_2.size(); idx++) {
      output.a(11, p_2.get(idx));
    }
    if (((f & 0x00000020) == 0x00000020)) {
      output.a(12, o);
    }
    // Writes the extensions numbered below 536870912, message-typed ones as message-set items when enabled.
    while (extensionWriter.b != null && extensionWriter.b.getKey().a() < 536870912) {
      z key = extensionWriter.b.getKey();
      if (extensionWriter.c && key.c() == bs.MESSAGE && !key.d()) {
        int number = key.a();
        ap value = (ap) extensionWriter.b.getValue();
        output.d(1, 3);
        output.d(2, 0);
        output.e(number);
        output.a(3, value);
        output.d(1, 4);
      } else {
        p.a(key, extensionWriter.b.getValue(), output);
      }
      // Moves to the next extension entry, or clears b once the iterator is exhausted, which ends
      // the loop.
      if (extensionWriter.a.hasNext()) {
        extensionWriter.b = extensionWriter.a.next();
        continue;
      }
      extensionWriter.b = null;
    }
    // Unknown bytes kept from parsing are written after all known fields and extensions.
    output.c(e_3);
  }

  @Override
  public final int j() {
    int size = t;
    if (size != -1) return size;

    size = 0;
    if (((f & 0x00000001) == 0x00000001)) {
      size += l.d(1) + l.b(g_2.a());
    }
    if (((f & 0x00000002) == 0x00000002)) {
      size += l.b(2, w());
    }
    for (int idx = 0; idx < i.size(); idx++) {
      size += l
        .b(3, i.get(idx));
    }
    for (int idx = 0; idx < j.size(); idx++) {
      size += l
        .b(4, j.get(idx));
    }
    for (int idx = 0; idx < k.size(); idx++) {
      size += l
        .b(5, k.get(idx));
    }
    if (((f & 0x00000004) == 0x00000004)) {
      size += l.b(6, B());
    }
    if (((f & 0x00000008) == 0x00000008)) {
      size += l.b(7, D());
    }
    if (((f & 0x00000010) == 0x00000010)) {
      size += l.d(8) + l.b(n);
    }
    if (((f & 0x00000040) == 0x00000040)) {
      // A boolean field adds its tag size plus one byte for the value; field 12 below does the
      // same.
      size += l.d(9) + 1;
    }
    {
      // Field 10 is sized unpacked, one entry per element. Tag 80 is below 128, so each element
      // adds one tag byte; for example, three values each sizing 1 add 3 + 3 = 6.
      int dataSize = 0;
      for (int idx = 0; idx < q.size(); idx++) {
        dataSize += l
          .c(q.get(idx).a());
      }
      size += dataSize;
      size += 1 * q.size();
    }
    for (int idx = 0; idx < p_2.size(); idx++) {
      size += l
        .b(11, p_2.get(idx));
    }
    if (((f & 0x00000020) == 0x00000020)) {
      size += l.d(12) + 1;
    }
    size += c.g();
    // The size includes the unknown bytes and the value from the inherited c, and it is cached in
    // t; later changes are therefore not reflected.
    size += e_3.a();
    t = size;
    return size;
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Objects that are not b_2 instances are left to the superclass comparison.
    if (!(obj instanceof b_2)) {
      return super.equals(obj);
    }
    b_2 other = (b_2) obj;

    boolean result = true;
    // Presence is compared before values, and values of unset fields are skipped, so two instances
    // that differ only in an unset field compare equal.
    result = result && (c() == other.c());
    if (c()) {
      result = result && (g_2 == other.g_2);
    }
    result = result && (e() == other.e());
    if (e()) {
      // Comparing through t() makes a field held as a String equal to the same text held as bytes.
      result = result && t().equals(other.t());
    }
    result = result && i.equals(other.i);
    result = result && j.equals(other.j);
    result = result && k.equals(other.k);
    result = result && (f() == other.f());
    if (f()) {
      result = result && A().equals(other.A());
    }
    result = result && (g() == other.g());
    if (g()) {
      result = result && C().equals(other.C());
    }
    result = result && (h() == other.h());
    if (h()) {
      result = result && (n == other.n);
    }
    result = result && (o() == other.o());
    if (o()) {
      result = result && (o == other.o);
    }
    result = result && p_2.equals(other.p_2);
    result = result && q.equals(other.q);
    result = result && (q() == other.q());
    if (q()) {
      result = result && (r == other.r);
    }
    result = result && e_3.equals(other.e_3);
    return result;
  }

  @Override
  public final int hashCode() {
    // Zero means not yet cached, so a hash that comes out as 0 is recomputed on every call.
    if (b != 0) {
      return b;
    }
    // Each present field mixes in as (hash * 37 + fieldNumber) * 53 + valueHash. For example, when
    // field 1 is set, the seed becomes (seed * 37 + 1) * 53 + ae.a(g_2).
    int hash = b_2.class.hashCode() + 779;
    if (c()) {
      hash = (hash * 37 + 1) * 53 + ae.a(g_2);
    }
    if (e()) {
      hash = (hash * 37 + 2) * 53 + t().hashCode();
    }
    // A list field mixes in only when it is non-empty, which matches equals, where empty lists
    // compare equal.
    if (x() > 0) {
      hash = (hash * 37 + 3) * 53 + i.hashCode();
    }
    if (y() > 0) {
      hash = (hash * 37 + 4) * 53 + j.hashCode();
    }
    if (z() > 0) {
      hash = (hash * 37 + 5) * 53 + k.hashCode();
    }
    if (f()) {
      hash = (hash * 37 + 6) * 53 + A().hashCode();
    }
    if (g()) {
      hash = (hash * 37 + 7) * 53 + C().hashCode();
    }
    if (h()) {
      hash = (hash * 37 + 8) * 53 + ae.a(n);
    }
    if (o()) {
      hash = (hash * 37 + 12) * 53 + ae.a(o);
    }
    if (E() > 0) {
      hash = (hash * 37 + 11) * 53 + p_2.hashCode();
    }
    if (q.size() > 0) {
      hash = (hash * 37 + 10) * 53 + ae.a(q);
    }
    if (q()) {
      hash = (hash * 37 + 9) * 53 + ae.a(r);
    }
    // The unknown bytes are always mixed in last, because equals also compares them.
    hash = hash * 29 + e_3.hashCode();
    b = hash;
    return hash;
  }

  public static d s() {
    return d.access$2200();
  }
}
