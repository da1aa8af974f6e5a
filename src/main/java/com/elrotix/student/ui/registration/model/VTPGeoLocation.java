/*
 * Holds one location record: a serial number, a code, name, address, latitude, longitude, a mobile
 * value, a type and a file path. Every field is public, so callers can read or change values
 * directly as well as through the matching getters and setters. The accessors add no checks.
 */
package com.elrotix.student.ui.registration.model;

public class VTPGeoLocation {
    public int vtp_sno;
    public String vtp_code;
    public String vtp_name;
    /**
     * Latitude and longitude are strings, so using them as coordinates needs parsing. A
     * non-numeric value is stored without error.
     */
    public String vtp_latitude;
    public String vtp_longitude;
    public String vtp_mobile;
    public String vtp_Type;
    public String vtp_address;
    public String vtp_Filepath;


    /**
     * The address is the fourth argument even though its field is declared eighth, and vtp_lat and
     * vtp_long land in vtp_latitude and vtp_longitude. Passing values in field order would put the
     * latitude value into the address.
     */
    public VTPGeoLocation(int vtp_sno, String vtp_code, String vtp_name,String vtp_address, String vtp_lat, String vtp_long, String vtp_mobile, String vtp_Type,String vtp_Filepath) {
        this.vtp_sno = vtp_sno;
        this.vtp_code = vtp_code;
        this.vtp_name = vtp_name;
        this.vtp_latitude = vtp_lat;
        this.vtp_longitude = vtp_long;
        this.vtp_mobile = vtp_mobile;
        this.vtp_Type = vtp_Type;
        this.vtp_address = vtp_address;
        this.vtp_Filepath=vtp_Filepath;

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

    public String getVtp_Filepath() {
        return vtp_Filepath;
    }

    public void setVtp_Filepath(String vtp_Filepath) {
        this.vtp_Filepath = vtp_Filepath;
    }
}
