/*
 * Carries an error code and an optional description, and writes them as a JSON "params" object.
 */
package client;

import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorResponse implements JsonWritable {
    public final int code;

    public String errorDescription;

    public ErrorResponse(int code) {
        this.code = code;
    }

    public ErrorResponse(String errorDescription, int code) {
        this.code = code;
        this.errorDescription = errorDescription;
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        Object unused = ResponseDefaults.VALUE;
        // The code is not written to the JSON, and "error_description" appears only when a
        // description is set.
        jsonWriter.name("params").beginObject();
        if (errorDescription != null) {
            jsonWriter.name("error_description").value(errorDescription);
        }
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Only code 3 gets custom text, so a description of "timeout" prints "<timeout>". Every
        // other code falls back to Object's default form.
        switch (code) {
            case 3:
                return "<" + errorDescription + ">";
            default:
                return super.toString();
        }
    }

}
