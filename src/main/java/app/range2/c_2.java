/*
 * Adds a membership test on top of the bounds declared in d_2.
 */
package app.range2;

public interface c_2 extends d_2 {

    boolean contains(Comparable value);

}
