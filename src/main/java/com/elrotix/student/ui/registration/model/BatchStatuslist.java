/*
 * Holds one batch's status row as five plain strings: a name, a course name, a training time, and
 * start and end dates. The constructor fills every field in its parameter order. Each getter or
 * setter reads or replaces one field, with no parsing, checks or null handling.
 */
package com.elrotix.student.ui.registration.model;

public class BatchStatuslist {
    /**
     * These fields have package access, so classes in this package can change them without going
     * through the setters.
     */
    String vtpname;
    String coursename;
    String training_time_f;
    String batchstartdate;
    String batchenddate;

    public BatchStatuslist(String vtpname, String coursename, String training_time_f, String batchstartdate, String batchenddate) {
        this.vtpname = vtpname;
        this.coursename = coursename;
        this.training_time_f = training_time_f;
        this.batchstartdate = batchstartdate;
        this.batchenddate = batchenddate;
    }

    public String getVtpname() {
        return vtpname;
    }

    public void setVtpname(String vtpname) {
        this.vtpname = vtpname;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getTraining_time_f() {
        return training_time_f;
    }

    public void setTraining_time_f(String training_time_f) {
        this.training_time_f = training_time_f;
    }

    public String getBatchstartdate() {
        return batchstartdate;
    }

    public void setBatchstartdate(String batchstartdate) {
        this.batchstartdate = batchstartdate;
    }

    public String getBatchenddate() {
        return batchenddate;
    }

    public void setBatchenddate(String batchenddate) {
        this.batchenddate = batchenddate;
    }
}
