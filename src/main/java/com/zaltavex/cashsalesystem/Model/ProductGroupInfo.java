/*
 * Holds a product group record of four public strings, PGCode, PGName, PGLocName and
 * LastUpdateDate, each with a getter and setter that pass the value through unchanged.
 */
package com.zaltavex.cashsalesystem.Model;

public class ProductGroupInfo {
    public String PGCode;
    public String PGName;
    public String PGLocName;
    /**
     * LastUpdateDate is kept as text; nothing here parses it or compares it as a date.
     */
    public String LastUpdateDate;

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public String getPGCode() {
        return PGCode;
    }

    public String getPGLocName() {
        return PGLocName;
    }

    public String getPGName() {
        return PGName;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public void setPGCode(String PGCode) {
        this.PGCode = PGCode;
    }

    public void setPGLocName(String PGLocName) {
        this.PGLocName = PGLocName;
    }

    public void setPGName(String PGName) {
        this.PGName = PGName;
    }
}
