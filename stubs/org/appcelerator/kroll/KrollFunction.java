// Stands in for Titanium's runtime: a script function.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction {
    Object call(Object thisObject, HashMap args);
}
