/*
 * Keeps form input as public static strings on an Application subclass, so every screen in the
 * process writes and reads the same values without passing them along. Each field starts as an
 * empty string rather than null. Nothing here resets them, so values stay until they are
 * overwritten or the process ends.
 */
package com.elrotix.student.ui.registration.utility;

import android.app.Application;

public class Registration extends Application {

    /**
     * Because the fields are static, they belong to the class, not to the Application instance;
     * two screens writing the same field overwrite each other, and the last write wins.
     */
    public static String fillworkdone = "";
    public static String filleducation = "";
    public static String filloldtraining = "";
    public static String fillCourseDone = "";
    public static String refno = "";

    public static String fname_edttxt = "";
    public static String gender_radio_box = "";
    public static String caste_edttxt = "";
    public static String rational_edttxt = "";
    public static String email_edttxt = "";
    public static String adharno_edttxt = "";
    public static String marital_edttxt = "";
    public static String mothername_edttext = "";
    public static String fathername_edttxt = "";
    public static String dob_edttxt = "";
    public static String mobile_edttxt = "";
    public static String telephone_edttxt = "";
    public static String permanent_edttxt = "";
    public static String department_edttxt = "";
    public static String language_edttxt = "";
    public static String eligibility_edttxt = "";
    public static String ruralndurban_edttxt = "";
    public static String block_edttxt = "";
    public static String district_edttxt = "";
    public static String rojgar_edttxt = "";

    public static String applicantbussiness_edttxt = "";
    public static String familybussinessname_edttxt = "";
    public static String familyincome_edttxt = "";
    public static String belowgaribi_edttxt = "";
    /**
     * Flags like these hold their state as strings, so readers compare text rather than booleans;
     * before any screen sets one, a reader sees the empty default.
     */
    public static String is_Residential = "";
    public static String isparmanentaddress = "";
    public static String tempstate = "";
    public static String tempdistrict = "";
    public static String tempblock = "";
    public static String tempcity = "";
    public static String tempruralurban = "";
    public static String temppanchayat = "";
    public static String tempvillage = "";
    public static String tempward = "";
    public static String tempincode = "";
    public static String tempary_address = "";
    public static String qualificationcode = "";
    public static String domacileincg = "";
    public static String migrantcorse = "";
    public static String selectioncoursesector = "";
    public static String selectwithcourse = "";

    public static String IsDCA = "";
    public static String Is_Trained_Out_Dist = "";

    public static String upladimagestatus = "";

    public static String state_name = "";
    public static String city_name = "";
    public static String panchayat_name = "";
    public static String village_name = "";
    public static String ward_name = "";
    public static String pincode = "";


}
