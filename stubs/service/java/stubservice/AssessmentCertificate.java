// Stand-in of the app's web service: assessment schedule, result and certificate, §4.6 of server-api.md.
package stubservice;

import static stubservice.Store.one;
import static stubservice.Store.row;
import static stubservice.Store.val;

import java.util.Map;

final class AssessmentCertificate {

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_GetAssessmentdetail", (p, s) -> one(s.record(p.get("i_Rollnumber")), "examdate", "AssessmentTime", "VTPlocation"));
        // one row for a known roll: "उत्तीर्ण" (passed), another text otherwise, "" before a result exists; [] for an unknown roll
        r.put("Student_GetAssessmentResult", (p, s) -> one(s.trainee(p.get("i_rollno")), "result"));
        r.put("Student_CheckIsCertified", (p, s) -> row("status", "Y".equals(val(s.trainee(p.get("rollnumber")), "certified")) ? "1" : "0",
                "Url", "~/Global/Certificate/" + p.get("rollnumber") + ".pdf"));
    }
}
