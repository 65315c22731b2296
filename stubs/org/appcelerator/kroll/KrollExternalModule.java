// Stands in for Titanium's runtime.
package org.appcelerator.kroll;

public interface KrollExternalModule {
    void bootstrap();
}
