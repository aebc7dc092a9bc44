// Stand-in for the shrunk GDT adapter plugin loader of the mediation SDK (com.Yx2l8R...g):
// a = its callback, told to fall back to the built-in loader.
package com.Yx2l8R.pMBu6.pMBu6.pMBu6.pMBu6;

public final class g {
    public interface a {
        void useOriginLoader();
    }
}
