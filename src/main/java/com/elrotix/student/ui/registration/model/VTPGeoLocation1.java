/*
 * Holds one location record: a serial number and seven string fields, including coordinates kept
 * as text. It exposes public fields as well as matching getters and setters. Its toString returns
 * only the name, so any place that turns the object into a string shows the name.
 */
package com.elrotix.student.ui.registration.model;

public class VTPGeoLocation1 {

    public int vtp_sno;
    /**
     * Latitude and longitude are stored as strings, so any numeric use must parse them first;
     * nothing here checks their format.
     */
    public String vtp_code, vtp_name, vtp_latitude, vtp_longitude, vtp_mobile, vtp_Type, vtp_address;

    /**
     * Arguments are positional, and the address comes fourth, between name and latitude, which
     * differs from the field declaration order; swapping two String arguments still compiles.
     */
    public VTPGeoLocation1(int vtp_sno, String vtp_code, String vtp_name, String vtp_address, String vtp_lat, String vtp_long, String vtp_mobile, String vtp_Type) {
        this.vtp_sno = vtp_sno;
        this.vtp_code = vtp_code;
        this.vtp_name = vtp_name;
        this.vtp_latitude = vtp_lat;
        this.vtp_longitude = vtp_long;
        this.vtp_mobile = vtp_mobile;
        this.vtp_Type = vtp_Type;
        this.vtp_address = vtp_address;
    }

    public int getVtp_sno() {
        return vtp_sno;
    }

    public void setVtp_sno(int vtp_sno) {
        this.vtp_sno = vtp_sno;
    }

    public String getVtp_code() {
        return vtp_code;
    }

    public void setVtp_code(String vtp_code) {
        this.vtp_code = vtp_code;
    }

    public String getVtp_name() {
        return vtp_name;
    }

    public void setVtp_name(String vtp_name) {
        this.vtp_name = vtp_name;
    }

    public String getVtp_latitude() {
        return vtp_latitude;
    }

    public void setVtp_latitude(String vtp_latitude) {
        this.vtp_latitude = vtp_latitude;
    }

    public String getVtp_longitude() {
        return vtp_longitude;
    }

    public void setVtp_longitude(String vtp_longitude) {
        this.vtp_longitude = vtp_longitude;
    }

    public String getVtp_mobile() {
        return vtp_mobile;
    }

    public void setVtp_mobile(String vtp_mobile) {
        this.vtp_mobile = vtp_mobile;
    }

    public String getVtp_Type() {
        return vtp_Type;
    }

    public void setVtp_Type(String vtp_Type) {
        this.vtp_Type = vtp_Type;
    }

    public String getVtp_address() {
        return vtp_address;
    }

    public void setVtp_address(String vtp_address) {
        this.vtp_address = vtp_address;
    }

    @Override
    public String toString() {
        return  getVtp_name();
    }

}
