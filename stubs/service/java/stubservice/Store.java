// Stand-in of the app's web service: its in-memory data, loaded from the JSON files in stubs/service/data/
// (every file's top-level lists merged into this one object), plus what the app writes while it runs.
package stubservice;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class Store {
    public List<Map<String, String>> districts = new ArrayList<>(), blocks = new ArrayList<>(), cities = new ArrayList<>(),
            wards = new ArrayList<>(), panchayats = new ArrayList<>(), villages = new ArrayList<>();
    public List<Map<String, String>> castes = new ArrayList<>(), religions = new ArrayList<>(), educations = new ArrayList<>(),
            sectors = new ArrayList<>(), courses = new ArrayList<>();
    public List<Map<String, String>> vtps = new ArrayList<>(), offerings = new ArrayList<>(), trainers = new ArrayList<>(),
            placementStats = new ArrayList<>(), openings = new ArrayList<>(), batches = new ArrayList<>(), rojgarMelas = new ArrayList<>();
    /** accounts: mobile, pin ("" = no M-PIN yet), fbid, osid; trainees: the short registration plus batch and training records. */
    public List<Map<String, String>> accounts = new ArrayList<>(), trainees = new ArrayList<>(), placements = new ArrayList<>();

    // written by the app (empty in the data files)
    public List<Map<String, String>> educationRows = new ArrayList<>(), technicalRows = new ArrayList<>(),
            gainedSkills = new ArrayList<>(), counsellings = new ArrayList<>(), experiences = new ArrayList<>(),
            oldTrainings = new ArrayList<>(), registrations = new ArrayList<>(), upskillings = new ArrayList<>(),
            complaints = new ArrayList<>();
    /** RefrenceNo → Base64 photo of the long registration. */
    public Map<String, String> photos = new HashMap<>();
    /** mobile → last OTP issued. */
    public Map<String, String> otps = new HashMap<>();
    /** mobiles whose OTP was verified (Student_SetMpin sets an M-PIN only for these). */
    public Set<String> verified = new HashSet<>();

    /** The keys of a course in the course-detail replies. */
    static final String[] COURSE_DETAIL = {"course_code", "course_name", "QPfile", "ModelCurriculum",
            "theroydurationhours", "labdurationhours", "totaldurationhours"};

    static Store load() {
        Path dir = Path.of(System.getProperty("stub.data", "stubs/service/data"));
        JsonObject all = new JsonObject();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in service's data in " + dir.toAbsolutePath(), e);
        }
        return StubService.GSON.fromJson(all, Store.class);
    }

    // ---- small helpers used by the endpoints ----

    static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        return rows.stream().filter(r -> value.equals(r.get(key))).toList();
    }

    static Map<String, String> first(List<Map<String, String>> rows, String key, String value) {
        return rows.stream().filter(r -> value.equals(r.get(key))).findFirst().orElse(null);
    }

    /** The named keys of a row, as strings ("" when absent); "out=in" renames. */
    static Map<String, String> pick(Map<String, String> row, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String key : keys) {
            String[] names = key.split("=");
            out.put(names[0], val(row, names[names.length - 1]));
        }
        return out;
    }

    /** One value of a row, "" when the row or the key is missing. */
    static String val(Map<String, String> row, String key) {
        String value = row == null ? null : row.get(key);
        return value == null ? "" : value;
    }

    static List<Map<String, String>> pick(List<Map<String, String>> rows, String... keys) {
        return rows.stream().map(r -> pick(r, keys)).toList();
    }

    /** One row made of several (later ones win on equal keys; null parts are skipped). */
    @SafeVarargs
    static Map<String, String> join(Map<String, String>... parts) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map<String, String> part : parts) {
            if (part != null) out.putAll(part);
        }
        return out;
    }

    /** A row from keys and values (a null value becomes ""). */
    static Map<String, String> row(String... keysAndValues) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return out;
    }

    /** The form fields, without the key, as a stored row. */
    static Map<String, String> saved(Map<String, String> p) {
        Map<String, String> out = new LinkedHashMap<>(p);
        out.remove("datacss");
        return out;
    }

    Map<String, String> district(String code) { return first(districts, "dist_code", code); }
    Map<String, String> block(String code) { return first(blocks, "Block_Code", code); }
    Map<String, String> sector(String code) { return first(sectors, "sector_code", code); }
    Map<String, String> course(String code) { return first(courses, "course_code", code); }
    Map<String, String> vtp(String code) { return first(vtps, "vtp_code", code); }
    Map<String, String> account(String mobile) { return first(accounts, "mobile", mobile); }
    Map<String, String> traineeByMobile(String mobile) { return first(trainees, "entermobile", mobile); }

    /** The trainee holding a roll number (none for ""). */
    Map<String, String> trainee(String roll) {
        return roll.isEmpty() ? null : first(trainees, "Rollnumber", roll);
    }

    Map<String, String> batchOf(Map<String, String> trainee) {
        return trainee == null ? null : first(batches, "batch_code", trainee.get("batch_code"));
    }

    /** The trainee of a roll number joined with its batch, the batch's course and VTP; null for an unknown roll. */
    Map<String, String> record(String roll) {
        Map<String, String> trainee = trainee(roll);
        if (trainee == null) return null;
        Map<String, String> batch = batchOf(trainee);
        return join(trainee, batch, course(val(batch, "course_code")), vtp(val(batch, "vtp_code")));
    }

    /** A one-row list of the named keys of a row, [] when there is no row. */
    static List<Map<String, String>> one(Map<String, String> row, String... keys) {
        return row == null ? List.of() : List.of(pick(row, keys));
    }

    /** A course with its sector's name. */
    Map<String, String> courseWithSector(Map<String, String> course) {
        return join(course, pick(sector(course.get("sector_code")), "sector_name"));
    }

    String newUserid() {
        return "U" + (1001 + trainees.size() + registrations.size());
    }
}
