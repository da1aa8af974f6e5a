package com.elrotix.student.ui.registration.model;

/**
 * A district code and name. toString gives the name, which the spinners show and filter on.
 */
public class Districtlist {
    String dist_code;
    String dist_name;

    public Districtlist(String dist_code, String dist_name) {
        this.dist_code = dist_code;
        this.dist_name = dist_name;
    }

    public String getDist_code() {
        return dist_code;
    }

    public String getDist_name() {
        return dist_name;
    }

    @Override
    public String toString() {
        return dist_name;
    }
}
