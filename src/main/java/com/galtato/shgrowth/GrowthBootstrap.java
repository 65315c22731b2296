/*
 * Passes Titanium's external-module bootstrap step straight to a native method.
 */
package com.galtato.shgrowth;

import org.appcelerator.kroll.KrollExternalModule;

public class GrowthBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
