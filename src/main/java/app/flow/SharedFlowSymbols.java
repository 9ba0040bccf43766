/*
 * Holds three shared Symbol markers named NULL, UNINITIALIZED and DONE for use as sentinel values.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

public abstract class SharedFlowSymbols {

    public static final Symbol nullMarker = new Symbol("NULL");
    public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");
    public static final Symbol doneMarker = new Symbol("DONE");


}
