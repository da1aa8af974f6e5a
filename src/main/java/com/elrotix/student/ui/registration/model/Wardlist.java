package com.elrotix.student.ui.registration.model;

/**
 * A ward code and name. toString gives the name.
 */
public class Wardlist {
    String ward_code;
    String ward_name;

    public Wardlist(String ward_code, String ward_name) {
        this.ward_code = ward_code;
        this.ward_name = ward_name;
    }

    public String getWard_code() {
        return ward_code;
    }

    @Override
    public String toString() {
        return ward_name;
    }
}
