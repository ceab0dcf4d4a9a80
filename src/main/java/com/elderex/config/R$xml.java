/*
 * Holds one public, non-final static int resource id for remote_config_defaults.
 */
package com.elderex.config;

/** @noinspection ALL*/
public final class R$xml {
    public static int remote_config_defaults = 2132213764;
}
