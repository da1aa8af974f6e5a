package com.elrotix.student.ui.registration.model;

/**
 * A poverty line code (APL/BPL) and label. toString gives the label.
 */
public class Povertylist {
    String p_code;
    String p_name;

    public Povertylist(String p_code, String p_name) {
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
