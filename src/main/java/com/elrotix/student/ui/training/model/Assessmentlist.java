/*
 * Carries one assessment record as eight strings, with plain getters and setters and no
 * validation. AssessmentList_Adapter reads five of them: examdate, AssessmentTime, VTPlocation,
 * startdate and endate. The ojtsdate, ojtedate and examdateojt fields ride along for other
 * callers.
 */
package com.elrotix.student.ui.training.model;

public class Assessmentlist {

    String examdate;
    String AssessmentTime;
    String VTPlocation;
    String startdate;
    String endate;
    String ojtsdate;
    String ojtedate;
    String examdateojt;


    /**
     * All eight parameters are Strings, so swapping two arguments still compiles and stores values
     * in the wrong fields.
     */
    public Assessmentlist(String examdate, String AssessmentTime, String VTPlocation, String startdate, String endate,String ojtsdate, String ojtedate, String examdateojt) {
        this.examdate = examdate;
        this.AssessmentTime = AssessmentTime;
        this.VTPlocation = VTPlocation;
        this.startdate = startdate;
        this.endate = endate;
        this.ojtsdate = ojtsdate;
        this.ojtedate = ojtedate;
        this.examdateojt = examdateojt;
    }

    public String getExamdate() {
        return examdate;
    }

    public void setExamdate(String examdate) {
        this.examdate = examdate;
    }

    public String getAssessmentTime() {
        return AssessmentTime;
    }

    public void setAssessmentTime(String assessmentTime) {
        // The parameter differs from the field only in case, so the assignment needs no this.
        AssessmentTime = assessmentTime;
    }

    public String getVTPlocation() {
        return VTPlocation;
    }

    public void setVTPlocation(String VTPlocation) {
        this.VTPlocation = VTPlocation;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEndate() {
        return endate;
    }

    public void setEndate(String endate) {
        this.endate = endate;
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

    public String getExamdateojt() {
        return examdateojt;
    }

    public void setExamdateojt(String examdateojt) {
        this.examdateojt = examdateojt;
    }
}
