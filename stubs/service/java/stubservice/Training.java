// Stand-in of the app's web service: the trainee's batch and training records, §4.5 of server-api.md.
package stubservice;

import static stubservice.Store.one;
import static stubservice.Store.row;

import java.util.Map;

final class Training {

    static void register(Map<String, StubService.Endpoint> r) {
        // stage "0".."5"; "0" (registered, waiting for a batch) for a roll number of "" or unknown
        r.put("Student_StatusTraining", (p, s) -> {
            Map<String, String> trainee = s.trainee(p.get("Stu_roll"));
            return row("status", trainee == null ? "0" : trainee.get("stage"));
        });
        // batch request "1" requested, "2" in progress, "3" approved; "0" for a mobile with no registration
        r.put("Student_StatusBatch", (p, s) -> {
            Map<String, String> trainee = s.traineeByMobile(p.get("mobile").trim());
            return row("status", trainee == null ? "0" : trainee.get("batchstatus"));
        });
        r.put("Student_GetBatchstatusdetails", (p, s) -> one(s.record(p.get("i_Rollnumber")),
                "vtpname=vtp_name", "coursename=course_name", "training_time_f", "batchstartdate", "batchenddate"));
        r.put("Student_GetIDCarddetails", (p, s) -> one(s.record(p.get("i_Rollnumber")),
                "RollNo=Rollnumber", "Name=candidatename", "address", "Dateofbirth=dob", "vtp_name", "coursename=course_name",
                "trainingsdate", "trainingedate", "photo=cand_img", "Validdate"));
        r.put("Student_GetAttendetails", (p, s) -> one(s.record(p.get("i_rollnumber")), "totaldays", "atten"));
        r.put("Student_Getcoursedetails_rollnumber", (p, s) -> one(s.record(p.get("i_Rollnumber")), Store.COURSE_DETAIL));
        r.put("Student_GetOJTdetail", (p, s) -> one(s.record(p.get("i_Rollnumber")),
                "trainingsdate", "trainingedate", "ojtsdate", "ojtedate", "examdate", "empName", "empAdd"));
    }
}
