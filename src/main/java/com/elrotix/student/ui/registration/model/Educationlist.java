package com.elrotix.student.ui.registration.model;

/**
 * An education qualification code and name. toString gives the name.
 */
public class Educationlist {
    String e_code;
    String e_name;

    public Educationlist(String e_code, String e_name) {
        this.e_code = e_code;
        this.e_name = e_name;
    }

    public String getE_code() {
        return e_code;
    }

    public String getE_name() {
        return e_name;
    }

    @Override
    public String toString() {
        return e_name;
    }
}
