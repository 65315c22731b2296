// Stands in for Titanium's runtime.
package org.appcelerator.kroll.annotations;

public @interface Kroll {
    @interface module {}
    @interface method {}
    @interface onAppCreate {}
}
