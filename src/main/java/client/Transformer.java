/*
 * Maps one object to another, with no constraint on either type.
 */
package client;

public interface Transformer {
    Object transform(Object obj);
}
