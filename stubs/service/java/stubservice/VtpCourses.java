// Stand-in of the app's web service: VTPs (training centres) and courses, §4.4 of server-api.md.
package stubservice;

import static stubservice.Store.join;
import static stubservice.Store.pick;
import static stubservice.Store.row;
import static stubservice.Store.val;
import static stubservice.Store.where;

import java.util.List;
import java.util.Map;

final class VtpCourses {

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_GetVTPCenter", (p, s) ->
                Map.of("listcount_VTP", List.of(row("no_of_vtpregno", String.valueOf(s.vtps.size())))));
        r.put("Student_GetCourseList", (p, s) ->
                Map.of("listcount_course", List.of(row("no_of_course", String.valueOf(s.courses.size())))));
        r.put("Student_GetUndertarining", (p, s) -> Map.of("listcount_undertarining", List.of(row("no_of_undertarining",
                String.valueOf(s.trainees.stream().filter(t -> !val(t, "Rollnumber").isEmpty()).count())))));

        // "" (the first load and the prompt row) lists every VTP
        r.put("Student_GetVTPlist", (p, s) -> pick(p.get("i_dist").isEmpty() ? s.vtps : where(s.vtps, "dist_code", p.get("i_dist")),
                "vtp_code", "vtp_name", "vtp_address", "vtp_lat", "vtp_long", "vtp_mobile", "vtp_Type", "vtp_Filepath"));
        r.put("Student_Getcourselist_VTP", (p, s) -> pick(offered(s, p.get("VTP_val"), false), "courseCode=course_code", "courseName=course_name"));
        r.put("Student_Getrunningcourselist_VTP", (p, s) -> pick(offered(s, p.get("VTP_val"), true), "courseCode=course_code", "courseName=course_name"));
        r.put("Student_Getcoursewisetrainerlist_VTP", (p, s) -> where(s.trainers, "vtp_code", p.get("VTP_val")).stream()
                .map(t -> pick(join(t, s.course(t.get("course_code"))), "course_code", "course_name", "TrainerName", "Mobile"))
                .toList());
        r.put("Student_GetplacementDone_VTP", (p, s) -> where(s.placementStats, "vtp_code", p.get("VTP_val")).stream()
                .map(t -> pick(join(t, s.course(t.get("course_code"))), "coursecode=course_code", "coursename=course_name",
                        "palacement", "trained"))
                .toList());
        r.put("Student_Getcurrentplacement_VTP", (p, s) -> where(s.openings, "vtp_code", p.get("VTP_val")).stream()
                .map(o -> pick(join(o, s.course(o.get("course_code"))), "Course=course_name", "EmployerName", "EmployerManpowerDemand"))
                .toList());
        // the floor plan of the roll number's batch; [] without a batch
        r.put("Student_Getfloordetail_VTP", (p, s) -> {
            Map<String, String> batch = s.batchOf(s.trainee(p.get("i_rollno")));
            return batch == null ? List.of() : List.of(pick(batch, "floor"));
        });

        r.put("Student_Getdistdetailsbaseoncoursedetail", (p, s) -> pick(s.districts.stream()
                .filter(d -> offeredIn(s, p.get("i_coursecode"), d.get("dist_code"))).toList(), "dist_code", "dist_nm"));
        // each non-empty filter narrows the list; i_dist keeps the courses offered by a VTP of that district
        r.put("Student_Getcoursedetails_coursesectordist", (p, s) -> pick(s.courses.stream()
                .filter(c -> p.get("i_sector").isEmpty() || p.get("i_sector").equals(c.get("sector_code")))
                .filter(c -> p.get("i_course").isEmpty() || p.get("i_course").equals(c.get("course_code")))
                .filter(c -> p.get("i_dist").isEmpty() || offeredIn(s, c.get("course_code"), p.get("i_dist")))
                .map(s::courseWithSector).toList(), "course_code", "course_name", "sector_code", "sector_name"));
        r.put("Student_Getcoursedetails_coursecode", (p, s) -> where(s.courses, "course_code", p.get("i_coursecode")).stream()
                .map(c -> pick(s.courseWithSector(c), "course_code", "course_name", "QPfile", "ModelCurriculum",
                        "theroydurationhours", "labdurationhours", "totaldurationhours", "sector_code", "sector_name"))
                .toList());
        r.put("Student_Getrunniningvtpdetails_course", (p, s) -> where(where(s.offerings, "course_code", p.get("i_course")), "running", "Y")
                .stream().map(o -> s.vtp(o.get("vtp_code")))
                .map(v -> row("dist_code", v.get("dist_code"), "dist_name", val(s.district(v.get("dist_code")), "dist_nm"),
                        "vtp_name", v.get("vtp_name")))
                .toList());
    }

    /** The courses a VTP offers (only those running when asked), each joined with its offering. */
    private static List<Map<String, String>> offered(Store s, String vtp, boolean runningOnly) {
        return where(s.offerings, "vtp_code", vtp).stream()
                .filter(o -> !runningOnly || "Y".equals(o.get("running")))
                .map(o -> join(o, s.course(o.get("course_code"))))
                .toList();
    }

    private static boolean offeredIn(Store s, String course, String district) {
        return where(s.offerings, "course_code", course).stream()
                .anyMatch(o -> district.equals(val(s.vtp(o.get("vtp_code")), "dist_code")));
    }
}
