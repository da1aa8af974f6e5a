/*
 * Holds one course entry: sno as an int, plus code, name, QPfile, ModelCurriculum and theory, lab
 * and total hours as strings. Getters and setters store and return values without checks.
 * totaldurationhours is kept exactly as given and is not derived from the theory and lab hours, so
 * the three can disagree.
 */
package com.elrotix.student.ui.training.model;

public class CourseList{
    private int sno;
    private String course_code;
    private String course_name;
    private String QPfile;
    private String ModelCurriculum;
    private String theroydurationhours;
    private String labdurationhours;
    private String totaldurationhours;


    /**
     * After the leading int, seven String parameters follow in a fixed order, so a swapped pair
     * compiles unnoticed. sno is passed first but assigned last, which has no effect on the
     * result.
     */
    public CourseList(int sno, String course_code, String course_name, String QPfile, String ModelCurriculum, String theroydurationhours, String labdurationhours, String totaldurationhours) {
        this.course_code = course_code;
        this.course_name = course_name;
        this.QPfile = QPfile;
        this.ModelCurriculum = ModelCurriculum;
        this.theroydurationhours = theroydurationhours;
        this.labdurationhours = labdurationhours;
        this.totaldurationhours = totaldurationhours;
        this.sno = sno;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getQPfile() {
        return QPfile;
    }

    public void setQPfile(String QPfile) {
        this.QPfile = QPfile;
    }

    public String getModelCurriculum() {
        return ModelCurriculum;
    }

    public void setModelCurriculum(String modelCurriculum) {
        // Assigns to the capitalised field directly because the parameter name differs only in
        // case.
        ModelCurriculum = modelCurriculum;
    }

    public String getTheroydurationhours() {
        return theroydurationhours;
    }

    public void setTheroydurationhours(String theroydurationhours) {
        this.theroydurationhours = theroydurationhours;
    }

    public String getLabdurationhours() {
        return labdurationhours;
    }

    public void setLabdurationhours(String labdurationhours) {
        this.labdurationhours = labdurationhours;
    }

    public String getTotaldurationhours() {
        // Returned as the raw string. Any caller doing arithmetic must parse it first.
        return totaldurationhours;
    }

    public void setTotaldurationhours(String totaldurationhours) {
        this.totaldurationhours = totaldurationhours;
    }





}
