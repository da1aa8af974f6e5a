/*
 * Holds the data for one ID card row: roll number, name, address, date of birth, the vtp_name
 * value, course name, training start and end dates, a photo value and a validity date. All ten are
 * strings assigned by the constructor in parameter order. Each has a plain getter and setter with
 * no formatting or checks.
 */
package com.elrotix.student.ui.registration.model;

public class IDCardlist {
    /**
     * These fields have package access, so classes in this package can change them directly
     * without the setters.
     */
    String RollNo;
    String Name;
    String address;
    /**
     * Dates are stored as text in whatever format the caller supplies; nothing in this class
     * parses or compares them.
     */
    String Dateofbirth;
    String vtp_name;
    String coursename;
    String trainingsdate;
    String trainingedate;
    /**
     * The photo is just a string; what form it takes is decided by the code that builds the
     * object.
     */
    String photo;
    String Validdate;

    public IDCardlist(String rollNo, String name, String address, String dateofbirth, String vtp_name, String coursename, String trainingsdate, String trainingedate, String photo, String validdate) {
        RollNo = rollNo;
        Name = name;
        this.address = address;
        Dateofbirth = dateofbirth;
        this.vtp_name = vtp_name;
        this.coursename = coursename;
        this.trainingsdate = trainingsdate;
        this.trainingedate = trainingedate;
        this.photo = photo;
        Validdate = validdate;
    }

    public String getRollNo() {
        return RollNo;
    }

    public void setRollNo(String rollNo) {
        RollNo = rollNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateofbirth() {
        return Dateofbirth;
    }

    public void setDateofbirth(String dateofbirth) {
        Dateofbirth = dateofbirth;
    }

    public String getVtp_name() {
        return vtp_name;
    }

    public void setVtp_name(String vtp_name) {
        this.vtp_name = vtp_name;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getValiddate() {
        return Validdate;
    }

    public void setValiddate(String validdate) {
        Validdate = validdate;
    }
}
