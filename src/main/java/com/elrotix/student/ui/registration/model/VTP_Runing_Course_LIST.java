package com.elrotix.student.ui.registration.model;

/**
 * One row of the courses running at a VTP, numbered from 1.
 */
public class VTP_Runing_Course_LIST {

    private int srno;
    private String coursecode;
    private String coursename;

    public VTP_Runing_Course_LIST(int srno, String coursecode, String coursename) {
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
