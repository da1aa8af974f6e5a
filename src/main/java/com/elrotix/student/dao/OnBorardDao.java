package com.elrotix.student.dao;

import com.elrotix.student.onboard.model.OnBoardEnter;

import java.util.List;

public interface OnBorardDao {

    void insertIntoOnBorardDetailsItem(OnBoardEnter onBoardEnter);

    /**
     * List form of the insert above; note the different spelling of the name.
     */
    void insertIntoOnboardDetailsItem(List<OnBoardEnter> onBoardEnterList);

    void deleteOnBoardDetailsItem(OnBoardEnter onBoardEnter);

    void updateOnBoardDetailsItem(OnBoardEnter onBoardEnter);

    int getOnBoardEnterDetailsDeleteSuccess();

    OnBoardEnter getOnBoardDetailsByRole();

    List<OnBoardEnter> getAllOnBoardDetails();

    int getOnBoardDetailsCount();
}
