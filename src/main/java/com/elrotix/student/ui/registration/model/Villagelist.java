package com.elrotix.student.ui.registration.model;

/**
 * A village code and name. toString gives the name.
 */
public class Villagelist {
    String v_code;
    String v_name;

    public Villagelist(String v_code, String v_name) {
        this.v_code = v_code;
        this.v_name = v_name;
    }

    public String getV_code() {
        return v_code;
    }

    @Override
    public String toString() {
        return v_name;
    }
}
