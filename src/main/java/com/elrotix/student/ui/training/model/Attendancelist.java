/*
 * Pairs a total day count with an attended count, both as strings. AttendanceList_Adapter parses
 * them, so they must hold integer text.
 */
package com.elrotix.student.ui.training.model;

public class Attendancelist {

    String totaldays;
    String atten;

    public Attendancelist(String totaldays, String atten) {
        this.totaldays = totaldays;
        this.atten = atten;
    }

    public String getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(String totaldays) {
        this.totaldays = totaldays;
    }

    public String getAtten() {
        return atten;
    }

    public void setAtten(String atten) {
        this.atten = atten;
    }
}
