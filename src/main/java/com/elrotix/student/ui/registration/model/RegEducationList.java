/*
 * Holds one education row of private strings: an education name, a reference number, passing year,
 * board or university, and percentage. Year and percentage stay as text, so sorting or averaging
 * them needs parsing. The constructor stores every argument unchanged.
 */
package com.elrotix.student.ui.registration.model;

public class RegEducationList {

    private String edu_name;
    private String refno;
    private String PassingYear;
    private String BoardUniversity;
    private String Percentage;

    /**
     * The education name comes first and the reference number second, the reverse of the order
     * TechnicalEducationList uses in its constructor.
     */
    public RegEducationList(String edu_name, String refno, String passingYear, String boardUniversity, String percentage) {
        this.edu_name = edu_name;
        this.refno = refno;
        PassingYear = passingYear;
        BoardUniversity = boardUniversity;
        Percentage = percentage;
    }

    public String getEdu_name() {
        return edu_name;
    }

    public void setEdu_name(String edu_name) {
        this.edu_name = edu_name;
    }

    public String getRefno() {
        return refno;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public String getPassingYear() {
        return PassingYear;
    }

    public void setPassingYear(String passingYear) {
        PassingYear = passingYear;
    }

    public String getBoardUniversity() {
        return BoardUniversity;
    }

    public void setBoardUniversity(String boardUniversity) {
        BoardUniversity = boardUniversity;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }
}
