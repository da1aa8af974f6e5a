package com.elrotix.student.ui.registration.model;

/**
 * A training result code and label. toString gives the label.
 */
public class Resultlist {
    String result_code;
    String result_name;

    public Resultlist(String result_code, String result_name) {
        this.result_code = result_code;
        this.result_name = result_name;
    }

    public String getResult_code() {
        return result_code;
    }

    @Override
    public String toString() {
        return result_name;
    }
}
