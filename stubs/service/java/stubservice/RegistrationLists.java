// Stand-in of the app's web service: the look-up lists of the registration screens, §4.2 of server-api.md.
package stubservice;

import static stubservice.Store.pick;
import static stubservice.Store.where;

import java.util.Map;

/**
 * Serves the look-up lists for the registration screens. Each list is a Store list filtered by a
 * request parameter and cut down to its code and name columns. The filters chain the way the
 * screens do: blocks, cities, panchayats and villages by district, and wards by city. Parameter
 * names differ between endpoints, so i_dist, distcode and dist all carry a district code.
 */
final class RegistrationLists {

    static void register(Map<String, StubService.Endpoint> r) {
        r.put("Student_GetLGDDistList", (p, s) -> pick(s.districts, "dist_code", "dist_nm"));
        r.put("Student_GetBlockdetails", (p, s) -> pick(where(s.blocks, "dist_code", p.get("i_dist")), "Block_Code", "Block_Name"));
        r.put("Student_GetCitydetails", (p, s) -> pick(where(s.cities, "dist_code", p.get("distcode")), "city_code", "City_Name"));
        r.put("Student_GetWarddetails", (p, s) -> pick(where(s.wards, "city_code", p.get("citycode")), "ward_code", "ward_Name"));
        // Panchayats must match both district and block; the block filter runs only on rows
        // already inside the district.
        r.put("Student_Getpanchyatdetails", (p, s) ->
                pick(where(where(s.panchayats, "dist_code", p.get("dist")), "Block_Code", p.get("block")), "p_code", "p_Name"));
        // Villages are filtered by district and panchayat code; the block is not used.
        r.put("Student_GetVillagedetails", (p, s) ->
                pick(where(where(s.villages, "dist_code", p.get("dist")), "p_code", p.get("panchayatdata")), "v_code", "v_Name"));
        r.put("Student_GetCatList", (p, s) -> pick(s.castes, "c_code", "c_nm"));
        r.put("Student_GetReligionValueslist", (p, s) -> pick(s.religions, "ReligionCode", "ReligionValues"));
        r.put("Student_Geteducationlist", (p, s) -> pick(s.educations, "e_code", "e_nm"));
        r.put("Student_Getsector", (p, s) -> pick(s.sectors, "sector_code", "sector_name"));
        // courseWithSector adds each course's sector fields so that sector_name can be picked.
        r.put("Student_GetcoursedetailsALL", (p, s) ->
                pick(s.courses.stream().map(s::courseWithSector).toList(), "course_code", "course_name", "sector_code", "sector_name"));
        r.put("Student_Getcourselist_Exist", (p, s) ->
                pick(where(s.courses, "sector_code", p.get("i_sector")), "course_code", "course_name", "QPfile", "ModelCurriculum"));
        // Same filter as Student_Getcourselist_Exist, but under the parameter sector_val and with
        // the COURSE_DETAIL columns.
        r.put("Student_Getcoursedetailswithsector", (p, s) ->
                pick(where(s.courses, "sector_code", p.get("sector_val")), Store.COURSE_DETAIL));
        r.put("Student_GetVTPlist_Exist", (p, s) -> pick(where(s.vtps, "dist_code", p.get("i_dist")),
                "vtp_code", "vtp_name", "vtp_lat", "vtp_long", "vtp_address", "vtp_mobile", "vtp_Type"));
    }
}
