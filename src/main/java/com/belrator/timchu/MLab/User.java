/*
 * Plain record of one user whose creation time is stamped at construction as dd-MM-yyyy HH:mm:ss
 * local text; UserQueryBuilder sends only the nationality and that stamp.
 */
package com.belrator.timchu.MLab;

import com.belrator.timchu.Utils.CommonUtil;

public class User {
    public String Id;
    public String Nationality;
    public String DateCreated;

    public User(String nationality) {
        Nationality = nationality;
        DateCreated = CommonUtil.getCurrentStringLocalDate();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNationality() {
        return Nationality;
    }
}
