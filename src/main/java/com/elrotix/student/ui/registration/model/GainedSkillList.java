/*
 * Holds one skill row for a reference number: skill details, sector, course, a certificate flag,
 * the gained skill and a time limit. The constructor assigns all seven private strings in
 * parameter order. Each getter or setter touches a single field, with no validation, trimming or
 * null checks.
 */
package com.elrotix.student.ui.registration.model;

public class GainedSkillList {

    private String RefrenceNo;
    private String Skill_Details;
    private String Sector;
    private String Course;
    /**
     * This is a string, not a boolean, so the meaning of its value is left to whoever builds and
     * reads the object.
     */
    private String Is_Certificate;
    private String GainedSkill;
    private String TimeLimit;

    /**
     * The certificate flag comes before the gained skill here. Because both are strings, swapping
     * those two arguments still compiles and silently stores each value in the other's field.
     */
    public GainedSkillList(String refrenceNo, String skill_Details, String sector, String course, String is_Certificate, String gainedSkill, String timeLimit) {
        RefrenceNo = refrenceNo;
        Skill_Details = skill_Details;
        Sector = sector;
        Course = course;
        Is_Certificate = is_Certificate;
        GainedSkill = gainedSkill;
        TimeLimit = timeLimit;
    }

    public String getRefrenceNo() {
        return RefrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        RefrenceNo = refrenceNo;
    }

    public String getSkill_Details() {
        return Skill_Details;
    }

    public void setSkill_Details(String skill_Details) {
        Skill_Details = skill_Details;
    }

    public String getSector() {
        return Sector;
    }

    public void setSector(String sector) {
        Sector = sector;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getIs_Certificate() {
        return Is_Certificate;
    }

    public void setIs_Certificate(String is_Certificate) {
        Is_Certificate = is_Certificate;
    }

    public String getGainedSkill() {
        return GainedSkill;
    }

    public void setGainedSkill(String gainedSkill) {
        GainedSkill = gainedSkill;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }
}
