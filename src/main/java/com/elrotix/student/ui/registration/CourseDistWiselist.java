/*
 * Holds one course entry as four strings (course code, course name, vtpregno and district name),
 * set by the constructor and exposed through getters and setters.
 */
package com.elrotix.student.ui.registration;

public class CourseDistWiselist {
    /**
     * The fields are package-private, so code in this package can read or change them directly
     * without the setters; nothing checks that any value is non-null.
     */
    String coursecode;
    String coursename;
    String vtpregno;
    String DistrictNameEnglish;

    public CourseDistWiselist(String coursecode, String coursename, String vtpregno, String DistrictNameEnglish) {
        this.coursecode = coursecode;
        this.coursename = coursename;
        this.vtpregno = vtpregno;
        this.DistrictNameEnglish = DistrictNameEnglish;
    }

    public String getCoursecode() {
        return coursecode;
    }

    public void setCoursecode(String coursecode) {
        this.coursecode = coursecode;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getVtpregno() {
        return vtpregno;
    }

    public void setVtpregno(String vtpregno) {
        this.vtpregno = vtpregno;
    }

    public String getDistrictNameEnglish() {
        return DistrictNameEnglish;
    }

    public void setDistrictNameEnglish(String districtNameEnglish) {
        DistrictNameEnglish = districtNameEnglish;
    }
}
