// Stand-in of the app's web service: placements, job openings and job fairs (rojgar melas), §4.7 of server-api.md.
package stubservice;

import static stubservice.Store.pick;
import static stubservice.Store.row;
import static stubservice.Store.val;
import static stubservice.Store.where;

import java.util.List;
import java.util.Map;

/**
 * Serves the placement endpoints from the Store. Student_Placementdetails saves a submitted
 * placement for a known roll number, and Student_GetPlacementdetail reads those back by roll
 * number. The other two endpoints list course openings and job fairs, with their codes turned into
 * names.
 */
final class Placement {

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_Placementdetails", (p, s) -> {
            // An unknown roll number is refused with status 0, and nothing is saved.
            if (s.trainee(p.get("CanRollNo")) == null) return row("status", "0");
            s.placements.add(Store.saved(p));
            return row("status", "1");
        });
        r.put("Student_GetPlacementdetail", (p, s) -> pick(where(s.placements, "CanRollNo", p.get("i_Rollnumber")),
                "emptype=EmpType", "EmployerName", "JobType", "PerMonthSalary", "JoiningDate=joiningdt"));
        // the openings for the course of the roll number's batch
        r.put("Student_Getplacementdetail_VTPinsert", (p, s) -> {
            // An unknown roll gives an empty list, not a status row.
            Map<String, String> record = s.record(p.get("i_Rollnumber"));
            if (record == null) return List.of();
            // Each opening is joined with its course so that course_name can be returned.
            return where(s.openings, "course_code", val(record, "course_code")).stream()
                    .map(o -> pick(Store.join(o, s.course(o.get("course_code"))),
                            "EmployerName", "EmployerAddress", "course=course_name", "EmployerManpowerDemand"))
                    .toList();
        });
        // Every job fair is listed whatever the parameters, with district and block codes replaced
        // by their names.
        r.put("Student_GetRojgarmeladetails", (p, s) -> s.rojgarMelas.stream()
                .map(m -> row("dist", val(s.district(m.get("dist_code")), "dist_nm"), "block", val(s.block(m.get("Block_Code")), "Block_Name"),
                        "Address", m.get("Address"), "RojgarmelaDate", m.get("RojgarmelaDate"), "ContactNo", m.get("ContactNo")))
                .toList());
    }
}
