// Stand-in for RichAuth one-key login (not served): option values of the carrier page.
package com.rich.oauth.util;

public class AuthConstants {
    /** An unticked agreement asks again in a second dialog. */
    public static final int AUTHUNCHECKWAY_SECONDAUTHDIALOG = 1;
}
