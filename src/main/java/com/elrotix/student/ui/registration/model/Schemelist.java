package com.elrotix.student.ui.registration.model;

/**
 * A scheme id and label. toString gives the label.
 */
public class Schemelist {
    String scheme_id;
    String scheme_name;

    public Schemelist(String scheme_id, String scheme_name) {
        this.scheme_id = scheme_id;
        this.scheme_name = scheme_name;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    @Override
    public String toString() {
        return scheme_name;
    }
}
