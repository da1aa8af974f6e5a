/*
 * Pairs a certify code with its name. toString returns only the name, so anything that renders the
 * object as text shows the name and not the code.
 */
package com.elrotix.student.ui.registration.model;

public class Certifylist {
    String Certify_code;
    String Certify_name;

    public Certifylist(String certify_code, String certify_name) {
        Certify_code = certify_code;
        Certify_name = certify_name;
    }

    public String getCertify_code() {
        return Certify_code;
    }

    public void setCertify_code(String certify_code) {
        Certify_code = certify_code;
    }


    public String getCertify_name() {
        return Certify_name;
    }

    public void setCertify_name(String certify_name) {
        Certify_name = certify_name;
    }

    @Override
    public String toString() {
        return getCertify_name();
    }
}
