/*
 * Records one row tied to a reference number: sector, course name, district name, the VTPName
 * value, training start and end, a result and a certificate flag. Every value is a string stored
 * exactly as passed. Each field has one getter and one setter that do nothing else.
 */
package com.elrotix.student.ui.registration.model;

public class Elrotix_Skilledlist {

    /**
     * All nine fields have package access, so code in this package can read or overwrite them
     * directly, bypassing the setters.
     */
    String RefrenceNo;
    String Sector;
    String courseName;
    String dist_nm;
    String VTPName;
    String Training_Start;
    String Training_End;
    String Result;
    /**
     * This flag is kept as a string rather than a boolean, so what counts as yes or no depends
     * entirely on the text the caller supplies.
     */
    String Is_Certificat;

    /**
     * Arguments map to fields in the order they appear here, ending with the result and then the
     * certificate flag.
     */
    public Elrotix_Skilledlist(String refrenceNo, String sector, String courseName, String dist_nm, String VTPName, String training_Start, String training_End, String result, String is_Certificat) {
        RefrenceNo = refrenceNo;
        Sector = sector;
        this.courseName = courseName;
        this.dist_nm = dist_nm;
        this.VTPName = VTPName;
        Training_Start = training_Start;
        Training_End = training_End;
        Result = result;
        Is_Certificat = is_Certificat;
    }

    public String getRefrenceNo() {
        return RefrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        RefrenceNo = refrenceNo;
    }

    public String getSector() {
        return Sector;
    }

    public void setSector(String sector) {
        Sector = sector;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDist_nm() {
        return dist_nm;
    }

    public void setDist_nm(String dist_nm) {
        this.dist_nm = dist_nm;
    }

    public String getVTPName() {
        return VTPName;
    }

    public void setVTPName(String VTPName) {
        this.VTPName = VTPName;
    }

    public String getTraining_Start() {
        return Training_Start;
    }

    public void setTraining_Start(String training_Start) {
        Training_Start = training_Start;
    }

    public String getTraining_End() {
        return Training_End;
    }

    public void setTraining_End(String training_End) {
        Training_End = training_End;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getIs_Certificat() {
        return Is_Certificat;
    }

    public void setIs_Certificat(String is_Certificat) {
        Is_Certificat = is_Certificat;
    }
}
