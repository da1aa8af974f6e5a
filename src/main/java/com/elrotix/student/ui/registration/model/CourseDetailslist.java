/*
 * Carries the full detail of one course: code and name, a QP file and a model curriculum value,
 * three duration values, and a sector code and name. All nine values are strings, stored as the
 * constructor receives them. Each getter and setter reads or replaces one field, with no
 * conversion or validation. Nothing ties the three duration fields together, so the total is
 * whatever the caller passed in; it is not computed from the theory and lab values.
 */
package com.elrotix.student.ui.registration.model;

public class CourseDetailslist {
    String course_code;
    String course_name;
    String QPfile;
    String ModelCurriculum;
    /**
     * Durations are kept as text, so any arithmetic on them needs the caller to parse them first.
     * A non-numeric value is stored without complaint.
     */
    String theroydurationhours;
    String labdurationhours;
    String totaldurationhours;
    String sector_code;
    String sector_name;

    /**
     * Arguments must follow this order, with the theory, lab and total durations placed between
     * the model curriculum and the sector code.
     */
    public CourseDetailslist(String course_code, String course_name, String QPfile, String modelCurriculum, String theroydurationhours, String labdurationhours, String totaldurationhours, String sector_code, String sector_name) {
        this.course_code = course_code;
        this.course_name = course_name;
        this.QPfile = QPfile;
        ModelCurriculum = modelCurriculum;
        this.theroydurationhours = theroydurationhours;
        this.labdurationhours = labdurationhours;
        this.totaldurationhours = totaldurationhours;
        this.sector_code = sector_code;
        this.sector_name = sector_name;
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

    public String getSector_code() {
        return sector_code;
    }

    public void setSector_code(String sector_code) {
        this.sector_code = sector_code;
    }

    public String getSector_name() {
        return sector_name;
    }

    public void setSector_name(String sector_name) {
        this.sector_name = sector_name;
    }

}
