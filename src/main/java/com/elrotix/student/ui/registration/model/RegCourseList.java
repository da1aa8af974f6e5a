/*
 * Holds a course's code, name, QP file and model curriculum in private strings, with the same
 * fields and constructor order as CourseList in this package. The difference is the toString
 * override, which returns the course name. Anything that renders the object as text therefore
 * shows the name rather than the default class-name-and-hash form.
 */
package com.elrotix.student.ui.registration.model;

public class RegCourseList {
        private String course_code;
        private String course_name;
        private String QPfile;
        private String ModelCurriculum;

        public RegCourseList(String course_code, String course_name, String QPfile, String modelCurriculum) {
            this.course_code = course_code;
            this.course_name = course_name;
            this.QPfile = QPfile;
            this.ModelCurriculum = modelCurriculum;
        }


        public String getCourse_code() {
            return course_code;
        }

        public void setCourse_code(String course_code) {
            this.course_code = course_code;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getQPfile() {
            return QPfile;
        }

        public void setQPfile(String QPfile) {
            this.QPfile = QPfile;
        }

        public String getModelCurriculum() {
            return ModelCurriculum;
        }

        public void setModelCurriculum(String modelCurriculum) {
            ModelCurriculum = modelCurriculum;
        }

    @Override
    public String toString() {
        return getCourse_name();
    }
}
