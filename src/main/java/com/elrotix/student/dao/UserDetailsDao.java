/*
 * Declares the data-access operations for UserStatus rows: counting, listing, lookup by user id or
 * by Android id, single and list inserts, delete, update, a bulk delete returning an int, and a
 * photo update keyed by id.
 */
package com.elrotix.student.dao;

import com.elrotix.student.activity.model.UserStatus;

import java.util.List;

public interface UserDetailsDao {

    int getUserDetailsCount();

    List<UserStatus> getAllUserDetails();

    UserStatus getUserDetailsByUserid(String userid);

    UserStatus getUserDetailsByAndroidid(String androidId);

    void insertIntoUserDetailsItem(UserStatus userStatus);

    void insertIntoUserDetailsItem(List<UserStatus> userStatusList);

    void deleteUserDetailsItem(UserStatus userStatus);

    void updateUserDetailsItem(UserStatus userStatus);

    int getUserDetailsDeleteSuccess();

    /**
     * Sets the photo of the row with the given id directly, without an entity.
     */
    void updateUserbyqueryDetailsItem(String photo, int id);
}
