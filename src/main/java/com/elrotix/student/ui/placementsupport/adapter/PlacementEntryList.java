/*
 * Holds one placement record as five strings, set together by the constructor and then read or
 * replaced one field at a time; the adapter in this package reads records like this to fill one
 * row each.
 */
package com.elrotix.student.ui.placementsupport.adapter;

public class PlacementEntryList {
    /**
     * All five values, salary and joining date included, are stored as given, with no parsing or
     * checks, so any of them may be null or empty.
     */
    private String emptype,EmployerName,JobType,PerMonthSalary,JoiningDate ;

    public PlacementEntryList(String emptype, String EmployerName, String JobType, String PerMonthSalary, String JoiningDate) {
        this.emptype = emptype;
        this.EmployerName = EmployerName;
        this.JobType = JobType;
        this.PerMonthSalary = PerMonthSalary;
        this.JoiningDate = JoiningDate;
    }

    public String getEmptype() {
        return emptype;
    }

    public void setEmptype(String emptype) {
        this.emptype = emptype;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String employerName) {
        EmployerName = employerName;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getPerMonthSalary() {
        return PerMonthSalary;
    }

    public void setPerMonthSalary(String perMonthSalary) {
        PerMonthSalary = perMonthSalary;
    }

    public String getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        JoiningDate = joiningDate;
    }
}
