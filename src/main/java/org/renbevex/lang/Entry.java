package org.renbevex.lang;

/**
 * A named object, kept in a PriorityList.
 */
public class Entry {

    private final String name;
    private final Object obj;

    public Entry(String name, Object obj) {
        this.name = name;
        this.obj = obj;
    }

    public String getName() {
        return name;
    }

    public Object getObj() {
        return obj;
    }
}
