package com.elrotix.student.ui.registration.model;

/**
 * A panchayat code and name. toString gives the name.
 */
public class Panchayatlist {
    String p_code;
    String p_name;

    public Panchayatlist(String p_code, String p_name) {
        this.p_code = p_code;
        this.p_name = p_name;
    }

    public String getP_code() {
        return p_code;
    }

    @Override
    public String toString() {
        return p_name;
    }
}
