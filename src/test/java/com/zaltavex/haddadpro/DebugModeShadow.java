/*
 * Robolectric shadow whose isDebugEnabled always returns true for AppHelper in any test class
 * configured with it.
 */
package com.zaltavex.haddadpro;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Turns debug mode on for the AppHelper every screen makes, as a try of the debug screens does (the app keeps
 * it off). Used with @Config(shadows = DebugModeShadow.class).
 */
@Implements(AppHelper.class)
public class DebugModeShadow {
    @Implementation
    protected boolean isDebugEnabled() {
        return true;
    }
}
