/*
 * Holds one OJT record as seven strings: trainingsdate, trainingedate, ojtsdate, ojtedate,
 * examdate, empName and empAdd. The accessors store and return values unchanged. OJTList_Adapter
 * reads only ojtsdate, ojtedate and examdate.
 */
package com.elrotix.student.ui.training.model;

public class OJTlist {

    String trainingsdate;
    String trainingedate;
    String ojtsdate;
    String ojtedate;
    String examdate;
    String empName;
    String empAdd;

    /**
     * All seven parameters are Strings in a fixed order, so a misplaced argument compiles and
     * shows up only as wrong text on screen.
     */
    public OJTlist(String trainingsdate, String trainingedate, String ojtsdate, String ojtedate, String examdate, String empName, String empAdd) {
        this.trainingsdate = trainingsdate;
        this.trainingedate = trainingedate;
        this.ojtsdate = ojtsdate;
        this.ojtedate = ojtedate;
        this.examdate = examdate;

        this.empName = empName;
        this.empAdd = empAdd;
    }

    public String getTrainingsdate() {
        return trainingsdate;
    }

    public void setTrainingsdate(String trainingsdate) {
        this.trainingsdate = trainingsdate;
    }

    public String getTrainingedate() {
        return trainingedate;
    }

    public void setTrainingedate(String trainingedate) {
        this.trainingedate = trainingedate;
    }

    public String getOjtsdate() {
        return ojtsdate;
    }

    public void setOjtsdate(String ojtsdate) {
        this.ojtsdate = ojtsdate;
    }

    public String getOjtedate() {
        return ojtedate;
    }

    public void setOjtedate(String ojtedate) {
        this.ojtedate = ojtedate;
    }

    /**
     * OJTList_Adapter wraps this value in String.valueOf, so a null here displays as "null".
     */
    public String getExamdate() {
        return examdate;
    }

    public void setExamdate(String examdate) {
        this.examdate = examdate;
    }


    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpAdd() {
        return empAdd;
    }

    public void setEmpAdd(String empAdd) {
        this.empAdd = empAdd;
    }
}
