/*
 * Holds one row of six strings keyed by a reference number: nature of business, branch,
 * designation, a time limit and monthly income. All six are private strings assigned by the
 * constructor in parameter order. Each is exposed through one getter and one setter, with no
 * checks.
 */
package com.elrotix.student.ui.registration.model;

public class Experiance_DetailsList {

    private String RefrenceNo;
    private String NatureofBussiness;
    private String Branch;
    private String Designation;
    private String TimeLimit;
    /**
     * Income is stored as text, so comparing or summing it means parsing it first. A value that is
     * not a number is accepted unchanged.
     */
    private String MonthlyIncome;

    public Experiance_DetailsList(String refrenceNo, String natureofBussiness, String branch, String designation, String timeLimit, String monthlyIncome) {
        RefrenceNo = refrenceNo;
        NatureofBussiness = natureofBussiness;
        Branch = branch;
        Designation = designation;
        TimeLimit = timeLimit;
        MonthlyIncome = monthlyIncome;
    }

    public String getRefrenceNo() {
        return RefrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        RefrenceNo = refrenceNo;
    }

    public String getNatureofBussiness() {
        return NatureofBussiness;
    }

    public void setNatureofBussiness(String natureofBussiness) {
        NatureofBussiness = natureofBussiness;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }

    public String getMonthlyIncome() {
        return MonthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        MonthlyIncome = monthlyIncome;
    }
}
