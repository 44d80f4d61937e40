/*
 * Small replacement for ksoap2's PropertyInfo, written for this project from the app's callers
 * (not the original library): SoapObject.getPropertyInfo fills in the property's name.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    String name;

    public PropertyInfo() {
    }

    public String getName() {
        return name;
    }
}
