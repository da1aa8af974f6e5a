/*
 * Holds one placement row of three private strings: a course, an employer name and that employer's
 * manpower demand. The demand is kept as text, so any count or comparison on it needs the caller
 * to parse it. The constructor and setters accept any value unchanged.
 */
package com.elrotix.student.ui.registration.model;

public class Getcurrentplacement {


    private String Course;
    private String EmployerName;
    private String EmployerManpowerDemand;

    public Getcurrentplacement(String course, String employerName, String employerManpowerDemand) {
        Course = course;
        EmployerName = employerName;
        EmployerManpowerDemand = employerManpowerDemand;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String employerName) {
        EmployerName = employerName;
    }

    public String getEmployerManpowerDemand() {
        return EmployerManpowerDemand;
    }

    public void setEmployerManpowerDemand(String employerManpowerDemand) {
        EmployerManpowerDemand = employerManpowerDemand;
    }
}
