/*
 * Plain holder for one row of a course list: a serial number, a course code and name, and
 * placement and trained values. All are set through the constructor and can be read or replaced
 * through getters and setters.
 */
package com.elrotix.student.ui.registration.model;

public class VTP_Placement_Done_wise_LIST {

    private int srno;
    private String coursecode;
    private String coursename;
    /**
     * Placement and trained values are kept as strings, so a caller that totals or compares them
     * has to parse them first.
     */
    private String placement;
    private String trained;

    public VTP_Placement_Done_wise_LIST(int srno, String coursecode, String coursename, String placement, String trained) {
        this.srno = srno;
        this.coursecode = coursecode;
        this.coursename = coursename;
        this.placement = placement;
        this.trained = trained;
    }

    public int getSrno() {
        return srno;
    }

    public void setSrno(int srno) {
        this.srno = srno;
    }

    public String getCoursecode() {
        return coursecode;
    }

    public void setCoursecode(String coursecode) {
        this.coursecode = coursecode;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getTrained() {
        return trained;
    }

    public void setTrained(String trained) {
        this.trained = trained;
    }
}
