package com.elrotix.student.ui.registration.model;

/**
 * A course code and name plus two more values: the sector code and name for the full course list,
 * or the QP file and model curriculum for a sector's courses. toString yields the course name.
 */
public class AllCourseList {
        private String course_code;
        private String course_name;
        private String sectorcode;
        private String sectorname;

        public AllCourseList(String course_code, String course_name, String sectorcode, String sectorname) {
            this.course_code = course_code;
            this.course_name = course_name;
            this.sectorcode = sectorcode;
            this.sectorname = sectorname;
        }


        public String getCourse_code() {
            return course_code;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getSectorcode() {
            return sectorcode;
        }

        public String getSectorname() {
            return sectorname;
        }

    @Override
    public String toString() {
        return getCourse_name();
    }
}
