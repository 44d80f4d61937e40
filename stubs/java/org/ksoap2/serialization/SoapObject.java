/*
 * Small replacement for ksoap2's SoapObject, written for this project from the app's callers
 * (not the original library): a named element with ordered, named properties. A property's value
 * is a String (request values, and the text of a text-only reply element), a nested SoapObject,
 * or null. Name lookups are case-sensitive and find the first property of that name.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(i);
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        info.name = names.get(index);
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    /** The text of a primitive property; "" when it is missing, null or a SoapObject. */
    public String getPrimitivePropertySafelyAsString(String name) {
        return hasProperty(name) ? getPrimitivePropertyAsString(name) : "";
    }

    /** The text of a primitive property; "" when it is null or a SoapObject; throws when missing. */
    public String getPrimitivePropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null || value instanceof SoapObject ? "" : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
