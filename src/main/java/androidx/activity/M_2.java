/*
 * Two public integer constants, fixed at compile time and shared by readers.
 */
package androidx.activity;

public abstract class M_2 {

    public static final int a = 2131363157;

    public static final int b = 2131363820;
}
