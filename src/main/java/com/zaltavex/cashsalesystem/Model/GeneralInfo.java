/*
 * Provides a row of up to eight string slots, plus an inner DataEntity that wraps a list of such
 * rows for Gson. The JSON key StringValue maps to string1 on each row and to the list on
 * DataEntity, so the same key name is read at both levels.
 */
package com.zaltavex.cashsalesystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeneralInfo {
    public GeneralInfo() {
    }

    /**
     * Only string1 is renamed; string2 to string8 use their field names as JSON keys under Gson's
     * default naming.
     */
    @SerializedName("StringValue")
    String string1;
    String string2,string3,string4,string5,string6,string7,string8;

    /**
     * Fills the first three slots only; string4 to string8 stay null.
     */
    public GeneralInfo(String string1, String string2, String string3) {
        this.string1 = string1;
        this.string2 = string2;
        this.string3 = string3;

    }

    public String getString1() {
        return string1;
    }

    public String getString2() {
        return string2;
    }

    public String getString3() {
        return string3;
    }

    public String getString4() {
        return string4;
    }

    public String getString5() {
        return string5;
    }

    public String getString6() {
        return string6;
    }

    public String getString7() {
        return string7;
    }

    public String getString8() {
        return string8;
    }

    public void setString1(String string1) {
        this.string1 = string1;
    }

    public void setString2(String string2) {
        this.string2 = string2;
    }

    public void setString3(String string3) {
        this.string3 = string3;
    }

    public void setString4(String string4) {
        this.string4 = string4;
    }

    public void setString5(String string5) {
        this.string5 = string5;
    }

    public void setString6(String string6) {
        this.string6 = string6;
    }

    public void setString7(String string7) {
        this.string7 = string7;
    }

    public void setString8(String string8) {
        this.string8 = string8;
    }


    public class DataEntity {

        @SerializedName("StringValue")
        @Expose
        List<GeneralInfo> listGeneralInfo = new ArrayList<>();

        public  List<GeneralInfo> getListGneralInfo(){
            return listGeneralInfo;
        }
        public void setListGneralInfo(List<GeneralInfo> list){
            listGeneralInfo = list;
        }
    }
}
