/*
 * Holds the integer id of one string-array resource, which Resources.getStringArray reads as a
 * String[].
 */
package com.elderex.baseapp;

public final class R$array {
    public static int months = 2130903049;
}
