/*
 * Holds one numbered course row of a VTP's list, set once in the constructor, and gives back only
 * its serial number and course name.
 */
package com.elrotix.student.ui.registration.model;

/**
 * One row of a VTP's course list, numbered from 1.
 */
public class vtpcourselist {

    private int srno;
    private String coursecode;
    private String coursename;

    public vtpcourselist(int srno, String coursecode, String coursename) {
        this.srno = srno;
        this.coursecode = coursecode;
        this.coursename = coursename;
    }

    public int getSrno() {
        return srno;
    }

    public String getCoursename() {
        return coursename;
    }
}
