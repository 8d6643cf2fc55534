/*
 * Lets a type write itself through a JsonWriter supplied by the caller.
 */
package client;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {

    void writeJson(JsonWriter jsonWriter) throws IOException;
}
