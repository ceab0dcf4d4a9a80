/*
 * Holds four drawable resource ids as public static, non-final ints in one final class.
 */
package com.elderex.more;

public final class R$drawable {
    public static int ic_home_address=2131231196;
    public static int ic_other_address_inactive=2131231246;
    public static int ic_work_address_inactive=2131231322;
    public static int safeplace_photo_container=2131231658;
}
