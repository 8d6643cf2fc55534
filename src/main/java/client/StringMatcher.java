/*
 * A predicate that tests whether one given string matches.
 */
package client;

public interface StringMatcher {

    boolean matches(String s);
}
