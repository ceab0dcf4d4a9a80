/*
 * Holds two navigation resource ids as non-final public static ints.
 */
package com.elderex.more;

public final class R$navigation {
    public static int more=2131820546;
    public static int more_my_place=2131820547;
}
