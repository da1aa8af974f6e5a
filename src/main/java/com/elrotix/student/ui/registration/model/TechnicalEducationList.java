/*
 * Holds one technical education row for a reference number: qualification, the Tred_Branch value,
 * board or university, a time limit, passing year and percentage. All are private strings, each
 * with one getter and one setter and no checks.
 */
package com.elrotix.student.ui.registration.model;

public class TechnicalEducationList {

    /**
     * TimeLimit is declared first but is the fifth constructor argument, so callers must follow
     * the constructor's order, not the field order.
     */
    private String TimeLimit;
    private String refno;
    private String Qualification;
    private String Tred_Branch;
    private String BoardUniversity;
    private String PassingYear;
    private String Percentage;

    /**
     * Five string arguments sit between refno and percentage in a fixed order. Since all are
     * strings, swapping two of them still compiles and stores each value in the wrong field.
     */
    public TechnicalEducationList(String refno, String qualification, String tred_Branch, String boardUniversity, String timeLimit, String passingYear, String percentage) {
        this.refno = refno;
        Qualification = qualification;
        Tred_Branch = tred_Branch;
        BoardUniversity = boardUniversity;
        TimeLimit = timeLimit;
        PassingYear = passingYear;
        Percentage = percentage;
    }

    public String getRefno() {
        return refno;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public String getTred_Branch() {
        return Tred_Branch;
    }

    public void setTred_Branch(String tred_Branch) {
        Tred_Branch = tred_Branch;
    }

    public String getBoardUniversity() {
        return BoardUniversity;
    }

    public void setBoardUniversity(String boardUniversity) {
        BoardUniversity = boardUniversity;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }

    public String getPassingYear() {
        return PassingYear;
    }

    public void setPassingYear(String passingYear) {
        PassingYear = passingYear;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }
}
