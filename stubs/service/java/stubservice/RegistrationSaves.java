// Stand-in of the app's web service: the registration saves and their read-backs, §4.3 of server-api.md.
// Rows of the long registration are kept under the client's RefrenceNo until the final submit.
package stubservice;

import static stubservice.Store.pick;
import static stubservice.Store.row;
import static stubservice.Store.val;
import static stubservice.Store.where;

import java.util.Base64;
import java.util.List;
import java.util.Map;

final class RegistrationSaves {

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_NewRegform", (p, s) -> {
            String mobile = p.get("entermobile").trim();
            if (mobile.isEmpty()) return List.of(row("status", "0", "userid", ""));
            if (s.traineeByMobile(mobile) != null || Store.first(s.trainees, "uid", p.get("uid")) != null) {
                return List.of(row("status", "2", "userid", ""));
            }
            Map<String, String> trainee = Store.join(Store.saved(p), row("entermobile", mobile,
                    "cand_img", p.get("cand_img").replaceAll("\\s", ""), "userid", s.newUserid(),
                    "Rollnumber", "", "batch_code", "", "stage", "0", "batchstatus", "1"));
            s.trainees.add(trainee);
            return List.of(row("status", "1", "userid", trainee.get("userid")));
        });
        r.put("Student_UpSkilling", (p, s) -> {
            String mobile = p.get("mobile").trim();
            if (Store.first(s.upskillings, "mobile", mobile) != null) return row("status", "2");
            s.upskillings.add(Store.join(Store.saved(p), row("mobile", mobile)));
            return row("status", "1");
        });

        r.put("Student_Educational_Qualification", (p, s) -> save(s.educationRows, p));
        r.put("Student_Geteducationdetails", (p, s) -> where(s.educationRows, "RefrenceNo", p.get("lblrefno")).stream()
                .map(e -> row("edu_name", val(Store.first(s.educations, "e_code", e.get("ExamName")), "e_nm"),
                        "refno", e.get("RefrenceNo"), "PassingYear", e.get("PassingYear"),
                        "BoardUniversity", e.get("BoardUniversity"), "Percentage", e.get("Percentage")))
                .toList());

        r.put("Student_Technical_Qualification", (p, s) -> save(s.technicalRows, p));
        r.put("Student_GetTechnical_Qualificationdetails", (p, s) -> pick(where(s.technicalRows, "RefrenceNo", p.get("lblrefno")),
                "refno=RefrenceNo", "Qualification=i_Qualification", "Tred_Branch=i_Tred_Branch",
                "BoardUniversity=i_BoardUniversity", "TimeLimit=i_TimeLimit", "PassingYear=i_PassingYear", "Percentage=i_Percentage"));

        // set A (step 5, i_Skill_Details) is a gained skill; set B (counselling form, name) a counselling request
        r.put("Student_Gained_Skill", (p, s) -> {
            if (p.containsKey("i_Skill_Details")) return save(s.gainedSkills, p);
            s.counsellings.add(Store.saved(p));
            return row("status", "1");
        });
        r.put("Student_Gained_Skill_details", (p, s) -> pick(where(s.gainedSkills, "RefrenceNo", p.get("lblrefno")),
                "RefrenceNo", "Skill_Details=i_Skill_Details", "Sector=i_Sector", "Course=i_Course",
                "Is_Certificate=i_Is_Certificate", "GainedSkill=i_GainedSkill", "TimeLimit=i_TimeLimit"));

        r.put("Student_Experiance_Details", (p, s) -> save(s.experiences, p));
        r.put("Student_Experiance_Details_details", (p, s) -> pick(where(s.experiences, "RefrenceNo", p.get("lblrefno")),
                "RefrenceNo", "NatureofBussiness=i_NatureofBussiness", "Branch=i_Branch", "Designation=i_Designation",
                "TimeLimit=i_TimeLimit", "MonthlyIncome=i_MonthlyIncome"));

        r.put("Student_Elrotix_Skilled", (p, s) -> save(s.oldTrainings, p));
        r.put("Student_Elrotix_Skilled_list", (p, s) -> where(s.oldTrainings, "RefrenceNo", p.get("lblrefno")).stream()
                .map(t -> row("RefrenceNo", t.get("RefrenceNo"),
                        "Sector", val(s.sector(t.get("i_sector")), "sector_name"),
                        "courseName", val(s.course(t.get("i_course")), "course_name"),
                        "dist_nm", val(s.district(t.get("i_DistCode")), "dist_nm"),
                        "VTPName", val(s.vtp(t.get("i_VTP")), "vtp_name"),
                        "Training_Start", t.get("i_Training_Start"), "Training_End", t.get("i_Training_End"),
                        "Result", t.get("i_Result"), "Is_Certificat", t.get("i_Is_Certificat")))
                .toList());

        r.put("Student_insert_img", (p, s) -> {
            String photo = p.get("Photo").replaceAll("\\s", "");
            try {
                if (p.get("RefrenceNo").isEmpty() || Base64.getDecoder().decode(photo).length == 0) return row("status", "0");
            } catch (IllegalArgumentException notBase64) {
                return row("status", "0");
            }
            s.photos.put(p.get("RefrenceNo"), photo);
            return row("status", "1");
        });
        // the trainee record of the long registration; its education, skill, experience and old-training rows
        // are the ones stored under the same RefrenceNo. A mobile already registered as a trainee gets "2".
        r.put("Student_Elrotix_trainee_insert", (p, s) -> {
            if (p.get("RefrenceNo").isEmpty()) return row("status", "0", "userid", "");
            if (s.traineeByMobile(p.get("contactNo").trim()) != null) return row("status", "2", "userid", "");
            Map<String, String> registration = Store.join(Store.saved(p),
                    row("userid", s.newUserid(), "photo", s.photos.get(p.get("RefrenceNo"))));
            s.registrations.add(registration);
            return row("status", "1", "userid", registration.get("userid"));
        });
    }

    /** Stores the form as a row under its RefrenceNo. */
    private static Map<String, String> save(List<Map<String, String>> rows, Map<String, String> p) {
        if (p.get("RefrenceNo").isEmpty()) return row("status", "0");
        rows.add(Store.saved(p));
        return row("status", "1");
    }
}
