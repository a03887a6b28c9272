/*
 * Holds one bank's KPL record: a bank id and name, a KPL string with its KPLID, and four integers
 * keyed GVAL1, YVAL2, OVAL3 and RVAL4. Gson reads and writes each field through its
 * @SerializedName key, and the getters and setters only pass the field through with no checks.
 */
package pfms.cga.com.bankdashboard.models.bgcolor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Serializable, so ColorModel's parcel can write its list of these. */
public class ALLBANKKPL implements Serializable {

    /**
     * The annotation string, not the Java field name, is the JSON key, so fields can be renamed
     * freely but the strings must match the response exactly.
     */
    @SerializedName("BankId")
    @Expose
    private Integer bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("KPL")
    @Expose
    private String kPL;
    @SerializedName("KPLID")
    @Expose
    private Integer kPLID;
    /**
     * Integer rather than int, so a value missing from the JSON stays null; unboxing it to int
     * throws NullPointerException.
     */
    @SerializedName("GVAL1")
    @Expose
    private Integer gVAL1;
    @SerializedName("YVAL2")
    @Expose
    private Integer yVAL2;
    @SerializedName("OVAL3")
    @Expose
    private Integer oVAL3;
    @SerializedName("RVAL4")
    @Expose
    private Integer rVAL4;

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getKPL() {
        return kPL;
    }

    public void setKPL(String kPL) {
        this.kPL = kPL;
    }

    public Integer getKPLID() {
        return kPLID;
    }

    public void setKPLID(Integer kPLID) {
        this.kPLID = kPLID;
    }

    public Integer getGVAL1() {
        return gVAL1;
    }

    public void setGVAL1(Integer gVAL1) {
        this.gVAL1 = gVAL1;
    }

    public Integer getYVAL2() {
        return yVAL2;
    }

    public void setYVAL2(Integer yVAL2) {
        this.yVAL2 = yVAL2;
    }

    public Integer getOVAL3() {
        return oVAL3;
    }

    public void setOVAL3(Integer oVAL3) {
        this.oVAL3 = oVAL3;
    }

    public Integer getRVAL4() {
        return rVAL4;
    }

    public void setRVAL4(Integer rVAL4) {
        this.rVAL4 = rVAL4;
    }

}
