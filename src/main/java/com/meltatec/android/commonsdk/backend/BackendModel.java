/*
 * Defines an abstract model that subclasses turn into a JSONArray, plus final helpers that replace
 * null boxed values with defaults.
 */
package com.meltatec.android.commonsdk.backend;

import org.json.JSONArray;

public abstract class BackendModel {

    public abstract JSONArray toJSONArray();

    protected final String clearNull(String s) {
        return s != null ? s : "";
    }

    /**
     * Unboxing without these checks would throw NullPointerException on null.
     */
    protected final double clearNull(Double d) {
        return d != null ? d : 0.0;
    }

    protected final float clearNull(Float f) {
        return f != null ? f : 0;
    }

    protected final int clearNull(Integer i) {
        return i != null ? i : 0;
    }

    protected final long clearNull(Long l) {
        return l != null ? l : 0;
    }
}
