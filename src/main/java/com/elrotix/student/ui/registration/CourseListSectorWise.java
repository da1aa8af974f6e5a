/*
 * Holds one course of a sector as seven strings: code, name, QPfile, ModelCurriculum and three
 * hour counts. The constructor sets them all at once, and getters and setters expose each one.
 * toString gives only the course name for display.
 */
package com.elrotix.student.ui.registration;

public class CourseListSectorWise {
    /**
     * The hour counts stay strings as received, and nothing ties totaldurationhours to the theory
     * and lab values: 30 theory and 20 lab hours are never checked against a total of 50.
     */
    private String course_code,course_name,QPfile,ModelCurriculum,theroydurationhours,labdurationhours,totaldurationhours;

    public CourseListSectorWise(String course_code, String course_name, String QPfile, String ModelCurriculum, String theroydurationhours, String labdurationhours, String totaldurationhours) {
        this.course_code = course_code;
        this.course_name = course_name;
        this.QPfile = QPfile;
        this.ModelCurriculum = ModelCurriculum;
        this.theroydurationhours = theroydurationhours;
        this.labdurationhours = labdurationhours;
        this.totaldurationhours = totaldurationhours;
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
        return totaldurationhours;
    }

    public void setTotaldurationhours(String totaldurationhours) {
        this.totaldurationhours = totaldurationhours;
    }
    /**
     * Only the name is returned, so two courses with the same name but different codes look alike
     * wherever the object is printed.
     */
    @Override
    public String toString(){
        return getCourse_name();
    }
}
