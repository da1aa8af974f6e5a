/*
 * Pairs a code with a name in public fields, so callers can bypass the accessors. toString returns
 * the name, which is what a text rendering of the object shows.
 */
package com.elrotix.student.ui.registration.model;

public class GetCatList {
    public String c_code;
    public String c_nm;

    public GetCatList(String c_code, String c_nm) {
        this.c_code = c_code;
        this.c_nm = c_nm;
    }

    public String getC_code() {
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getC_nm() {
        return c_nm;
    }

    public void setC_nm(String c_nm) {
        this.c_nm = c_nm;
    }

    @Override
    public String toString() {
        return getC_nm();
    }
}
