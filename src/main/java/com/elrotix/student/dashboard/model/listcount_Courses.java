/*
 * Holds one course count as a string, given to the constructor and read or replaced through its
 * getter and setter.
 */
package com.elrotix.student.dashboard.model;

public class listcount_Courses {
    String no_of_course;

    public listcount_Courses(String no_of_course) {
        this.no_of_course = no_of_course;
    }

    public String getNo_of_course() {
        return no_of_course;
    }

    public void setNo_of_course(String no_of_course) {
        this.no_of_course = no_of_course;
    }
}
