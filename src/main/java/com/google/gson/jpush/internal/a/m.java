/*
 * Reads and writes a JSON map through a streaming reader and writer, passing each key and each
 * value to the two wrapped adapters that the constructor builds. Reading accepts either an array
 * of two-element [key, value] arrays or an object, and a repeated key aborts with a syntax
 * exception. Writing uses plain String.valueOf names unless the factory's b flag is set. When the
 * flag is set, every key is first turned into a JSON tree; if any key tree is an array or object,
 * the whole map is written as an array of pairs, otherwise as an object whose names are built from
 * the primitive keys.
 */
package com.google.gson.jpush.internal.a;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class m<K, V> extends com.google.gson.jpush.al<Map<K, V>> {
  /**
   * Two messages filled by the static block: z[1] prefixes the duplicate-key error, and z[0] is
   * the name written for a key whose tree is JSON null.
   */
  private static final String[] z;

  private final com.google.gson.jpush.al<K> b;
  private final com.google.gson.jpush.al<V> c;
  private final com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> d;
  /**
   * Its b flag chooses between the plain object form and the key-tree form when writing.
   */
  final l a;

  public m(l factory, com.google.gson.Gson context,
      Type keyType, com.google.gson.jpush.al<K> keyAdapter,
      Type valueType, com.google.gson.jpush.al<V> valueAdapter,
      com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> constructor) {
    this.a = factory;
    this.b =
        new y<K>(context, keyAdapter, keyType);
    this.c =
        new y<V>(context, valueAdapter, valueType);
    this.d = constructor;
  }

  @Override
  public final Map<K, V> a(com.google.gson.jpush.b.a in) {
    // The first token picks the format: NULL is consumed and yields null, BEGIN_ARRAY means pair
    // arrays, and any other token is read as an object.
    com.google.gson.stream.JsonToken peek = in.f();
    if (peek == com.google.gson.stream.JsonToken.NULL) {
      in.j();
      return null;
    }

    // The map is built only after the null check, so a JSON null gives null and not an empty map.
    Map<K, V> map = d.construct();

    if (peek == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
      in.a();
      while (in.e()) {
        // Each entry is its own inner array, opened here and closed at the end of the loop, so
        // [[1,"a"],[2,"b"]] reads as {1=a, 2=b}.
        in.a();
        K key = b.a(in);
        V value = c.a(in);
        V replaced = map.put(key, value);
        // put returns the earlier value for the key, so a non-null result means the key came
        // twice; a key whose earlier value was null passes this check.
        if (replaced != null) {
          throw new com.google.gson.JsonSyntaxException(z[1] + key);
        }
        in.b();
      }
      in.b();
    } else {
      in.c();
      while (in.e()) {
        com.google.gson.jpush.internal.u.a.a(in);
        K key = b.a(in);
        V value = c.a(in);
        V replaced = map.put(key, value);
        if (replaced != null) {
          throw new com.google.gson.JsonSyntaxException(z[1] + key);
        }
      }
      in.d();
    }
    return map;
  }

  @Override
  public final void a(com.google.gson.stream.JsonWriter out, Map<K, V> map) throws IOException {
    if (map == null) {
      out.nullValue();
      return;
    }

    // With the flag off the key adapter is not used at all: names come from String.valueOf, so a
    // key of 7 writes the name "7" and a null key writes "null".
    if (!a.b) {
      out.beginObject();
      for (Map.Entry<K, V> entry : map.entrySet()) {
        out.name(String.valueOf(entry.getKey()));
        c.a(out, entry.getValue());
      }
      out.endObject();
      return;
    }

    // Key trees and values are filled in the same entry order, so index i in both lists belongs to
    // the same entry.
    List<com.google.gson.JsonElement> keys = new ArrayList<com.google.gson.JsonElement>(map.size());
    List<V> values = new ArrayList<V>(map.size());
    for (Map.Entry<K, V> entry : map.entrySet()) {
      com.google.gson.JsonElement keyElement = b.a(entry.getKey());
      keys.add(keyElement);
      values.add(entry.getValue());
    }

    // A single array or object key is enough to switch the whole map to the pair-array form.
    boolean complexKey = false;
    for (com.google.gson.JsonElement element : keys) {
      complexKey |= element instanceof com.google.gson.JsonArray || element instanceof com.google.gson.JsonObject;
    }

    if (complexKey) {
      // For example, key [1,2] mapped to "x" is written as [[[1,2],"x"]].
      out.beginArray();
      for (int i = 0; i < keys.size(); i++) {
        out.beginArray();
        com.google.gson.internal.Streams.write(keys.get(i), out);
        c.a(out, values.get(i));
        out.endArray();
      }
      out.endArray();
    } else {
      out.beginObject();
      for (int i = 0; i < keys.size(); i++) {
        com.google.gson.JsonElement keyElement = keys.get(i);
        String keyString;
        // A number key 1.5 becomes the name "1.5", true becomes "true", and a string key is used
        // as it is.
        if (keyElement instanceof com.google.gson.JsonPrimitive) {
          com.google.gson.JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
          if (primitive.isNumber()) {
            keyString = String.valueOf(primitive.getAsNumber());
          } else if (primitive.isBoolean()) {
            keyString = Boolean.toString(primitive.getAsBoolean());
          } else if (primitive.isString()) {
            keyString = primitive.getAsString();
          } else {
            throw new AssertionError();
          }
        } else if (keyElement instanceof com.google.gson.JsonNull) {
          keyString = z[0];
        } else {
          throw new AssertionError();
        }
        out.name(keyString);
        c.a(out, values.get(i));
      }
      out.endObject();
    }
  }

  // Decodes the obfuscated message strings into z.
  static {
    String[] target = new String[2];
    String encoded = "";
    int stage = -1;
    String[] result = target;
    int index = 0;
    outer:
    while (true) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos;
      int skipDecode;
      if (length == 1) {
        pos = 0;
        skipDecode = 0;
      } else {
        pos = 0;
        skipDecode = 1;
      }
      while (true) {
        if (skipDecode == 0) {
          int keyPos = pos;
          char[] buffer = chars;
          while (true) {
            char ch = buffer[pos];
            int mask;
            switch (keyPos % 5) {
              case 0:
                mask = 113;
                break;
              case 1:
                mask = 63;
                break;
              case 2:
                mask = 105;
                break;
              case 3:
                mask = 94;
                break;
              default:
                mask = 94;
                break;
            }
            buffer[pos] = (char) (mask ^ ch);
            pos = keyPos + 1;
            if (length != 0) {
              break;
            }
            buffer = chars;
            keyPos = pos;
            pos = length;
          }
          skipDecode = 1;
          continue;
        }
        if (length <= pos) {
          String value = new String(chars).intern();
          switch (stage) {
            case 0:
              target[index] = value;
              z = result;
              break outer;
            default:
              target[index] = value;
              encoded = "";
              index = 1;
              target = result;
              stage = 0;
              continue outer;
          }
        }
        skipDecode = 0;
      }
    }
  }
}
