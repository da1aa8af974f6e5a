/*
 * Holds one placement opportunity as four strings, which Placement_Adapter reads through the
 * getters to fill a row's text views.
 */
package com.elrotix.student.ui.placement.model;

public class PlacementOpplist {
    String EmployerName;
    String EmployerAddress;
    String course;
    /**
     * Kept as a string and shown as given, with no numeric parsing.
     */
    String EmployerManpowerDemand;

    /**
     * All four parameters are strings, so the compiler cannot catch swapped arguments; callers
     * must keep the name, address, course, demand order.
     */
    public PlacementOpplist(String employerName, String employerAddress, String course, String employerManpowerDemand) {
        EmployerName = employerName;
        EmployerAddress = employerAddress;
        this.course = course;
        EmployerManpowerDemand = employerManpowerDemand;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String employerName) {
        EmployerName = employerName;
    }

    public String getEmployerAddress() {
        return EmployerAddress;
    }

    public void setEmployerAddress(String employerAddress) {
        EmployerAddress = employerAddress;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getEmployerManpowerDemand() {
        return EmployerManpowerDemand;
    }

    public void setEmployerManpowerDemand(String employerManpowerDemand) {
        EmployerManpowerDemand = employerManpowerDemand;
    }
}
