/*
 * Holds one row made of a serial number, a district code, a district name and the vtp_name value.
 * The serial number is the only int field; the other three are strings kept as given. All fields
 * have package access and can be changed without the setters.
 */
package com.elrotix.student.ui.registration.model;

public class RunningCourselist {

    int sno;
    String dist_code;
    String dist_name;
    String vtp_name;

    public RunningCourselist(int sno, String dist_code, String dist_name, String vtp_name) {
        this.sno = sno;
        this.dist_code = dist_code;
        this.dist_name = dist_name;
        this.vtp_name = vtp_name;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getDist_code() {
        return dist_code;
    }

    public void setDist_code(String dist_code) {
        this.dist_code = dist_code;
    }

    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }

    public String getVtp_name() {
        return vtp_name;
    }

    public void setVtp_name(String vtp_name) {
        this.vtp_name = vtp_name;
    }
}
