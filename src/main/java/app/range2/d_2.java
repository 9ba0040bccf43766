/*
 * Exposes a range's two bounds; the implementations shown return the end from a().
 */
package app.range2;

public interface d_2 {

    Comparable a();

    Comparable getStart();

}
