package com.elrotix.student.ui.registration.model;

/**
 * One course of the course search: serial number, course code and name, sector code and name.
 */
public class CourseDetailsFinallist {

    private int srno;
    private String course_code;
    private String course_name;
    private String sector_code;
    private String sector_name;

    public CourseDetailsFinallist(int srno, String course_code, String course_name, String sector_code, String sector_name) {
        this.srno = srno;
        this.course_code = course_code;
        this.course_name = course_name;
        this.sector_code = sector_code;
        this.sector_name = sector_name;
    }

    public String getCourse_code() {
        return course_code;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getSector_name() {
        return sector_name;
    }
}
