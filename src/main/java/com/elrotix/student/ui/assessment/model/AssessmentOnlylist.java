/*
 * Holds one assessment row (exam date, time and location, all strings) as parsed from the
 * service's JSON and shown by the list adapter; the setters replace each field in place.
 */
package com.elrotix.student.ui.assessment.model;

public class AssessmentOnlylist
{
    String examdate;
    String AssessmentTime;
    String VTPlocation;

    public AssessmentOnlylist(String examdate, String AssessmentTime,String VTPlocation) {
        this.examdate = examdate;
        this.AssessmentTime = AssessmentTime;
        this.VTPlocation = VTPlocation;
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
        AssessmentTime = assessmentTime;
    }

    public String getVTPlocation() {
        return VTPlocation;
    }

    public void setVTPlocation(String VTPlocation) {
        this.VTPlocation = VTPlocation;
    }
}
