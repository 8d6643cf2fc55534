/*
 * Static helpers for building strings, writing to TextSinks, and simple arithmetic. Each is a
 * fixed sequence of calls with no shared state.
 */
package app.audio;

import com.bumptech.glide.c_2;

import app.format.TextSink;
import app.schema.SchemaItem;
import app.schema.SchemaNode;
import app.util.Logger;

public abstract class Strings {
    public static String concat(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder buildString(String str, int i, String str2, int i2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb;
    }

    public static void attachCallback(TextSink sink, String str, SchemaItem item, String str2, TextSink sink2) {
        sink.write(str);
        c_2.h0(item).h(str2, sink2);
    }

    /**
     * Passes str3 as Logger.log's first argument and the joined str plus str2 as its second.
     */
    public static void logMessage(String str, String str2, String str3) {
        Logger.log(str3, concat(str, str2));
    }

    public static void dispatchState(boolean bl, SchemaNode node, TextSink sink, String str) {
        node.render(bl, sink);
        sink.write(str);
    }

    /**
     * Subtracts d2 from d, scales by d3, then adds d4; for example, (5, 1, 2, 3) gives (5 - 1) * 2
     * + 3 = 11.
     */
    public static double lerp(double d, double d2, double d3, double d4) {
        return (d - d2) * d3 + d4;
    }

    /**
     * Integer.hashCode(i) is i itself, so (3, 4, 31) gives (3 + 4) * 31 = 217; int overflow wraps
     * silently.
     */
    public static int hashCombine(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }
}
