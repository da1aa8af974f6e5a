/*
 * Holds one count, named for VTP registration numbers, as a string, given to the constructor and
 * read or replaced through its getter and setter.
 */
package com.elrotix.student.dashboard.model;

public class listcount_VTP {
    String no_of_vtpregno;

    public listcount_VTP(String no_of_vtpregno) {
        this.no_of_vtpregno = no_of_vtpregno;
    }

    public String getNo_of_vtpregno() {
        return no_of_vtpregno;
    }

    public void setNo_of_vtpregno(String no_of_vtpregno) {
        this.no_of_vtpregno = no_of_vtpregno;
    }
}
