/*
 * One shared ErrorResponse built with code 0; the private constructor keeps the class from being
 * instantiated.
 */
package client;

/**
 * The default error reply: code 0, with no description.
 */
public final class ResponseDefaults {
    public static final ErrorResponse VALUE = new ErrorResponse(0);

    private ResponseDefaults() {
    }
}
