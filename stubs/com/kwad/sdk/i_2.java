// Stand-in for the Kuaishou ad SDK's version holder under its shrunk name (com.kwad.sdk.i_2): EU() is
// the SDK version name that log lines start with.
package com.kwad.sdk;

public final class i_2 {
    public static final String VERSION_NAME = "3.3.69";

    public static Object EU() {
        return VERSION_NAME;
    }
}
