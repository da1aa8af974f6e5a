// Stand-in of the app's web service: login and account endpoints (M-PIN, OTP, device), §4.1 of server-api.md.
package stubservice;

import static stubservice.Store.pick;
import static stubservice.Store.row;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

/**
 * Serves the login and account endpoints by putting one handler per endpoint name into the
 * registry; each handler takes the request parameters p and the shared Store s. Registration runs
 * in order through Store state: an OTP is issued into s.otps, Student_VerifyOTP matches it and
 * adds the mobile to s.verified, and only then does Student_SetMpin create or update the account's
 * PIN. Student_PIN_Verification checks that PIN, and the osid endpoints tie an account to one
 * fbid/osid pair.
 */
final class Account {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_CheckMpin", (p, s) -> List.of(row("PinStatus", pinStatus(s, p.get("MobileNo").trim()))));
        r.put("Student_InsertOTP", (p, s) -> {
            String mobile = p.get("mobile").trim();
            issueOtp(s, mobile);
            // The reply leaves otp and pin empty, and an OTP is issued whether or not the mobile
            // is registered.
            return List.of(row("status", "1", "otp", "", "pin", ""));
        });
        r.put("Student_InsertOTP_Register", (p, s) -> {
            String mobile = p.get("mobile").trim();
            // Checked in order: a mobile that belongs to a trainee gives 3 even if it has a PIN,
            // an account PIN without a trainee gives 2, and only then is an OTP issued.
            if (s.traineeByMobile(mobile) != null) return List.of(row("status", "3", "otp", "", "pin", ""));
            if (!pin(s, mobile).isEmpty()) return List.of(row("status", "2", "otp", "", "pin", ""));
            issueOtp(s, mobile);
            return List.of(row("status", "1", "otp", "", "pin", ""));
        });
        r.put("Student_VerifyOTP", (p, s) -> {
            String mobile = p.get("mobile").trim();
            // With no OTP issued for the mobile the stored value is null, so equals fails and the
            // status is 0.
            if (!p.get("otp").equals(s.otps.get(mobile))) return List.of(row("status", "0", "pinstatus", "", "pin", ""));
            s.verified.add(mobile);
            return List.of(row("status", "1", "pinstatus", pin(s, mobile).isEmpty() ? "0" : "1", "pin", ""));
        });
        // called by the app's SetPINActivity after a verified OTP; refused for a mobile whose OTP was not verified
        r.put("Student_SetMpin", (p, s) -> {
            String mobile = p.get("mobile").trim();
            // For example, mobile 9876543210 with PIN 1234 passes once verified; PIN 123 or an
            // unverified mobile gives status 0.
            if (!s.verified.contains(mobile) || !mobile.matches("\\d{10}") || !p.get("pin").matches("\\d{4}")) return List.of(row("status", "0"));
            Map<String, String> account = s.account(mobile);
            if (account == null) {
                account = row("mobile", mobile, "pin", "", "fbid", "", "osid", "");
                s.accounts.add(account);
            }
            account.put("pin", p.get("pin"));
            return List.of(row("status", "1"));
        });
        // checks the M-PIN of any account, also one not registered yet (the registration's PIN screen): its
        // trainee's fields are then empty
        r.put("Student_PIN_Verifivation", (p, s) -> {
            String mobile = p.get("mobile").trim();
            Map<String, String> trainee = s.traineeByMobile(mobile);
            String pin = pin(s, mobile);
            // Checking isEmpty first keeps an empty submitted PIN from matching an account that
            // has no PIN.
            if (pin.isEmpty() || !pin.equals(p.get("pin"))) {
                return List.of(row("userid", "", "Status", "0", "Name", "", "FName", "", "sector", "", "course", "",
                        "District", "", "photo", ""));
            }
            return List.of(row("userid", Store.val(trainee, "userid"), "Status", "1", "Name", Store.val(trainee, "candidatename"),
                    "FName", Store.val(trainee, "candidatefname"), "sector", Store.val(s.sector(Store.val(trainee, "skillSector")), "sector_name"),
                    "course", Store.val(s.course(Store.val(trainee, "skillCourse")), "course_name"),
                    "District", Store.val(s.district(Store.val(trainee, "dist")), "dist_nm"), "photo", Store.val(trainee, "cand_img")));
        });
        r.put("Student_GetRollnumber", (p, s) ->
                List.of(pick(Store.first(s.trainees, "userid", p.get("myuid")), "Rollnumber")));
        r.put("Student_osid_Verification", (p, s) -> {
            Map<String, String> account = s.account(p.get("mobile").trim());
            if (account == null) return List.of(row("status", "2"));
            // The first call binds the device: with no osid stored, the sent pair is saved and the
            // check below gives 1; a later call with another pair gives 3 until
            // Student_osid_Update overwrites it.
            if (Store.val(account, "osid").isEmpty()) {
                account.put("fbid", p.get("fbid"));
                account.put("osid", p.get("osid"));
            }
            boolean same = p.get("fbid").equals(account.get("fbid")) && p.get("osid").equals(account.get("osid"));
            return List.of(row("status", same ? "1" : "3"));
        });
        r.put("Student_osid_Update", (p, s) -> {
            Map<String, String> account = s.account(p.get("mobile").trim());
            if (account == null) return List.of(row("status", "0"));
            account.put("fbid", p.get("fbid"));
            account.put("osid", p.get("osid"));
            return List.of(row("status", "1"));
        });
    }

    /** "1" registered with an M-PIN, "0" registered without one, "2" not registered. */
    private static String pinStatus(Store s, String mobile) {
        // Registration is judged by the trainee list, so a mobile with an account PIN but no
        // trainee still gives 2.
        if (s.traineeByMobile(mobile) == null) return "2";
        return pin(s, mobile).isEmpty() ? "0" : "1";
    }

    private static String pin(Store s, String mobile) {
        return Store.val(s.account(mobile), "pin");
    }

    /** A new 4-digit OTP for the mobile (-Dstub.otp fixes it for scripted runs); printed, as the service plays the SMS's
     *  part, and never in a reply. */
    private static void issueOtp(Store s, String mobile) {
        // nextInt(10000) gives 0 to 9999 and %04d pads it, so 42 becomes 0042.
        String otp = System.getProperty("stub.otp", String.format("%04d", RANDOM.nextInt(10000)));
        s.otps.put(mobile, otp);
        System.out.println("stand-in service: OTP for " + mobile + " is " + otp);
    }
}
