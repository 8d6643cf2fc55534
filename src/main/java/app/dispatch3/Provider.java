/*
 * Supplies a target together with an arbitrary value object.
 */
package app.dispatch3;

public interface Provider {
    common.Target getTarget();
    Object getValue();
}
