// Stand-in of the app's web service: complaints and suggestions, §4.8 of server-api.md.
package stubservice;

import static stubservice.Store.row;

import java.util.Map;

final class Other {

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_Suggestion", (p, s) -> {
            s.complaints.add(Store.saved(p));
            return row("status", "1");
        });
    }
}
