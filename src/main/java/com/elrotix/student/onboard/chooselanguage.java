/*
 * Lets the user pick English or Hindi and stores the choice through Room. onCreate goes straight
 * to HomeScreen when a language record already exists. Each checkbox handler unchecks the other
 * box, applies the locale through LocaleHelper and recreates the activity, so the screen reloads
 * in that language. gotoIntro, bound from the layout, starts the onboarding slides and then saves
 * whichever language is checked; that saved record is what makes onCreate skip this screen on
 * later launches.
 */
package com.elrotix.student.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotix.student.HomeScreen;
import com.elrotix.student.R;
import com.elrotix.student.db.AppDatabase;
import com.elrotix.student.onboard.model.Language;

public class chooselanguage extends AppCompatActivity{
    private CheckBox chkEnglish;
    private CheckBox chk_Hindi;
    /**
     * Locale codes passed to LocaleHelper and also stored in the Language record, Hindi here and
     * English below.
     */
    private String mLanguageCode = "hi";
    private String enLanguageCode = "en";
    private Context context;
    private AppDatabase appDatabaseController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appDatabaseController = AppDatabase.getAppDatabase(chooselanguage.this);
        if (restorePreData()) {
            Intent mainActivity = new Intent(getApplicationContext(), HomeScreen.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivity);
            finish();
        }
        setContentView(R.layout.activity_choose_language);
        chkEnglish = (CheckBox) findViewById(R.id.chkEnglish);
        chk_Hindi = (CheckBox) findViewById(R.id.chk_Hindi);
    }

    public void gotoIntro(View view) {
        Intent intent = new Intent(this, IntoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity(intent);
        savePrefsData();
    }

    /**
     * Acts only when the box becomes checked; unchecking it changes nothing, so both boxes can end
     * up unchecked.
     */
    public void chk_english(View view){
        if(chkEnglish.isChecked())
        {
            LocaleHelper.setLocale(this, enLanguageCode);
            chk_Hindi.setChecked(false);
            // recreate rebuilds the activity, so the layout reloads with strings from the locale
            // that was just set.
            recreate();
        }
    }

    public void chk_hindi(View view){

        if(chk_Hindi.isChecked())
        {
            chkEnglish.setChecked(false);
            LocaleHelper.setLocale(this, mLanguageCode);
            recreate();
        }
    }
    /**
     * Returns true for any stored language record, whichever language it holds.
     */
    private boolean restorePreData () {
        Language chosenLanguage = appDatabaseController.languageDao().getLanguageDetailsByRole();
        if ( chosenLanguage == null) {
            return false;
        }
        return true;
    }

    /**
     * Hindi is saved with code 2 and English with code 1, and Hindi is tested first. If neither
     * box is checked nothing is saved, so this screen appears again on the next launch.
     */
    private void savePrefsData () {
        if(chk_Hindi.isChecked()) {
            Language chosenLanguage = new Language();
            chosenLanguage.setLanguageCode(2);
            chosenLanguage.setLanguage(mLanguageCode);
            // Updates when a record already exists and inserts otherwise, so repeated saves do not
            // add a second row.
            if ( appDatabaseController.languageDao().getLanguageByAndroidid() != null) {
                appDatabaseController.languageDao().updateLanguageDetailsItem(chosenLanguage);
            } else {
                appDatabaseController.languageDao().insertIntoLanguageDetailsItem(chosenLanguage);
            }
        } else if(chkEnglish.isChecked()) {
            Language chosenLanguage = new Language();
            chosenLanguage.setLanguageCode(1);
            chosenLanguage.setLanguage(enLanguageCode);
            if ( appDatabaseController.languageDao().getLanguageByAndroidid() != null) {
                appDatabaseController.languageDao().updateLanguageDetailsItem(chosenLanguage);
            } else {
                appDatabaseController.languageDao().insertIntoLanguageDetailsItem(chosenLanguage);
            }
        }
    }
}
