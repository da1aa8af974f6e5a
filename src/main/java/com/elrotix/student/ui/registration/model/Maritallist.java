package com.elrotix.student.ui.registration.model;

/**
 * A marital status code and label. toString gives the label.
 */
public class Maritallist {
    String marital_code;
    String marital_name;

    public Maritallist(String marital_code, String marital_name) {
        this.marital_code = marital_code;
        this.marital_name = marital_name;
    }

    public String getMarital_code() {
        return marital_code;
    }

    @Override
    public String toString() {
        return marital_name;
    }
}
