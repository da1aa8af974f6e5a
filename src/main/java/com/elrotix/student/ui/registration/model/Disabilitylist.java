/*
 * Pairs a code with a name, both set by the constructor. toString returns the name alone, so a
 * text rendering of the object shows the name and never the code.
 */
package com.elrotix.student.ui.registration.model;

public class Disabilitylist {

    String dissable_code;
    String dissable_name;

    public Disabilitylist(String dissable_code, String dissable_name) {
        this.dissable_code = dissable_code;
        this.dissable_name = dissable_name;
    }

    public String getDissable_code() {
        return dissable_code;
    }

    public void setDissable_code(String dissable_code) {
        this.dissable_code = dissable_code;
    }

    public String getDissable_name() {
        return dissable_name;
    }

    public void setDissable_name(String dissable_name) {
        this.dissable_name = dissable_name;
    }

    @Override
    public String toString() {
        return getDissable_name();
    }
}
