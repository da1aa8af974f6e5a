package com.elrotix.student.dao;

import com.elrotix.student.activity.model.UserStatus;

import java.util.List;

public interface UserDetailsDao {

    int getUserDetailsCount();

    List<UserStatus> getAllUserDetails();

    UserStatus getUserDetailsByRole(String roleId);

    UserStatus getUserDetailsByAndroidid(String androidId);

    void insertIntoUserDetailsItem(UserStatus userStatus);

    /**
     * Overload of the single insert above. Java picks the one matching the argument type.
     */
    void insertIntoUserDetailsItem(List<UserStatus> userStatusList);

    void deleteUserDetailsItem(UserStatus userStatus);

    void updateUserDetailsItem(UserStatus userStatus);

    int getUserDetailsDeleteSuccess();

    /**
     * Takes a role id and uid directly, without an entity.
     */
    void updateUserbyqueryDetailsItem(String roleId, int uid);
}
