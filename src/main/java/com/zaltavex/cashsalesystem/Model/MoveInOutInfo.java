/*
 * Holds an organisation code with English and local names, next to three static lists that the
 * whole process shares.
 */
package com.zaltavex.cashsalesystem.Model;

import java.util.ArrayList;
import java.util.List;

public class MoveInOutInfo {
    /**
     * These lists are static and typed List<Object>, so every caller sees the same contents and
     * readers must cast each entry. Nothing in this class clears them.
     */
    public static  List<Object> obj_MoveOut_Info = new ArrayList<>();
    public static  List<Object> obj_MoveIn_Info = new ArrayList<>();
    public static  List<Object> obj_Vendro_Info = new ArrayList<>();

    public String ORG_CODE = "",ORG_NAME_ENG = "",ORG_NAME_LOC ="";

   public MoveInOutInfo() {

   }


    public String getORG_CODE() {
        return ORG_CODE;
    }

    public String getORG_NAME_ENG() {
        return ORG_NAME_ENG;
    }

    public String getORG_NAME_LOC() {
        return ORG_NAME_LOC;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setORG_NAME_ENG(String ORG_NAME_ENG) {
        this.ORG_NAME_ENG = ORG_NAME_ENG;
    }

    public void setORG_NAME_LOC(String ORG_NAME_LOC) {
        this.ORG_NAME_LOC = ORG_NAME_LOC;
    }
}
