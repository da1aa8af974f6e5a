/*
 * Room entity for the onboarding record. id is a primary key the caller assigns. isoneTImeEnter,
 * serialized by Gson as LanguageCode, is set to 1 when onboarding finishes.
 */
package com.elrotix.student.onboard.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName  = "OnBoardEnter")
public class OnBoardEnter {
    @PrimaryKey(autoGenerate = false)
    public int id;
    @SerializedName("LanguageCode")
    public int isoneTImeEnter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsoneTImeEnter() {
        return isoneTImeEnter;
    }

    public void setIsoneTImeEnter(int isoneTImeEnter) {
        this.isoneTImeEnter = isoneTImeEnter;
    }
}
