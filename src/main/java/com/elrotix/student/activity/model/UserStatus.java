package com.elrotix.student.activity.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The logged-in user of this device, one row written at login and removed at logout. The columns
 * are the ones dao/UserDetailsDao_Impl reads and writes; it sets most fields directly, FName and
 * Image through their accessors.
 */
@Entity(tableName  = "UserStatus")
public class UserStatus {
    /**
     * Left at 0 on insert, so SQLite picks the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String userid;
    public String status;
    public String Name;
    private String FName;
    public String sector;
    public String course;
    public String District;
    public String photo;
    public String mobileno;
    public String androidid;
    /**
     * The photo's Base64 text as bytes.
     */
    private byte[] Image;

    public UserStatus() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
