package com.elrotix.student.dao;

import com.elrotix.student.onboard.model.Language;

public interface LanguageDao {

    Language getLanguageDetailsByRole();

    Language getLanguageByAndroidid();

    void insertIntoLanguageDetailsItem(Language language);

    void updateLanguageDetailsItem(Language language);

    /**
     * Takes the language code, the language and the row id directly, without an entity.
     */
    void updateLanguagebyqueryDetailsItem(int languageCode, String language, int id);
}
