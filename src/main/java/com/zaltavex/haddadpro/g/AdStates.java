/*
 * Four int state codes, 0 to 3; static but not final, so reassignable.
 */
package com.zaltavex.haddadpro.g;

public class AdStates {

    public static  int STATE_NONE=0;
    public static  int STATE_ONE=1;
    public static  int STATE_TWO=2;
    public static  int STATE_THREE=3;

}
