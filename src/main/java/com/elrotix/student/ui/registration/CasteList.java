/*
 * Pairs a caste code with its name, for lists that show the name and keep the code alongside it.
 */
package com.elrotix.student.ui.registration;

public class CasteList {
    private String c_code, c_nm;

    public CasteList() {
    }

    public CasteList(String c_code, String c_nm) {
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
    /**
     * Returns only the name, so widgets that print items through toString show the name and not
     * the code.
     */
    @Override
    public String toString(){
        return getC_nm();

    }
}
