/*
 * Plain holder for one row pairing a course, by code and name, with a trainer's name and mobile
 * number, plus a serial number. All values come in through the constructor and can be read or
 * replaced through getters and setters.
 */
package com.elrotix.student.ui.registration.model;

public class VTP_Trainer_wise_LIST {

    private int srno;
    private String coursecode;
    private String coursename;
    /**
     * These two fields start with a capital letter, so their setters assign them directly; the
     * parameter names differ only in case.
     */
    private String TrainerName;
    private String Mobile;

    public VTP_Trainer_wise_LIST(int srno, String coursecode, String coursename, String TrainerName, String Mobile) {
        this.srno = srno;
        this.coursecode = coursecode;
        this.coursename = coursename;
        this.TrainerName = TrainerName;
        this.Mobile = Mobile;
    }

    public int getSrno() {
        return srno;
    }

    public void setSrno(int srno) {
        this.srno = srno;
    }

    public String getCoursecode() {
        return coursecode;
    }

    public void setCoursecode(String coursecode) {
        this.coursecode = coursecode;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getTrainerName() {
        return TrainerName;
    }

    public void setTrainerName(String trainerName) {
        TrainerName = trainerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

}
