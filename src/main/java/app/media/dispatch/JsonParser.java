/*
 * Defines the callback that turns the value at an android JsonReader's position into an object.
 */
package app.media.dispatch;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonParser { Object parse(JsonReader reader) throws IOException; }
