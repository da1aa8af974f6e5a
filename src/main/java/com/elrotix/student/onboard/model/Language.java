package com.elrotix.student.onboard.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A single-row table that records the chosen app language: code 1 with "en", code 2 with "hi".
 */
@Entity(tableName  = "Language")
public class Language {
    /**
     * Left at 0 on insert, so SQLite picks the key; the dashboards update the row by this id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int languageCode;
    public String language;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
