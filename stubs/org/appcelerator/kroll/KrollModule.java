// Stands in for Titanium's runtime.
package org.appcelerator.kroll;

public class KrollModule {
    public Object getKrollObject() {
        return this;
    }
}
