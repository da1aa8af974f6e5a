/*
 * Wraps one result string, set by the constructor and read or replaced through a getter and
 * setter.
 */
package com.elrotix.student.ui.certification.model;

public class Resultlist {
    String result;

    public void setResult(String result) {
        this.result = result;
    }

    public Resultlist(String result) {
        this.result = result;

    }
    public String getResult() {
        return result;
    }
}
