/*
 * Holds one certification check result as two strings, a status and a file name or URL. The
 * constructor sets both, and plain getters and setters read or replace them.
 */
package com.elrotix.student.ui.certification.model;

public class CheckCertifiedlist {
    String isCertified,Url_filename;
    public CheckCertifiedlist(String result,String url_filename) {
        this.isCertified=result;
        this.Url_filename=url_filename;


    }
    public String getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(String isCertified) {
        this.isCertified = isCertified;
    }

    public String getUrl_filename() {
        return Url_filename;
    }

    public void setUrl_filename(String url_filename) {
        this.Url_filename = url_filename;
    }
}
