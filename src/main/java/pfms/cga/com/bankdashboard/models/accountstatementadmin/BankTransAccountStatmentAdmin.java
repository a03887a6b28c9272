/*
 * Maps one bank's statement row from JSON keys to private fields through Gson. Ids and counts are
 * boxed Integer, so a missing or null key leaves null rather than 0, and unboxing such a value
 * throws NullPointerException.
 */
package pfms.cga.com.bankdashboard.models.accountstatementadmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BankTransAccountStatmentAdmin {

    @SerializedName("BankId")
    @Expose
    private Integer bankId;

    @SerializedName("BankName")
    @Expose
    private String bankName;

    /**
     * The field order here differs from the order of the accessors below, which does not matter to
     * Gson because it matches fields by key name.
     */
    @SerializedName("NumAcBalUpdated")
    @Expose
    private Integer numAcBalUpdated;

    @SerializedName("NumTotalAccounts")
    @Expose
    private Integer numTotalAccounts;

    /**
     * The date stays as the raw JSON string; no format is parsed or checked.
     */
    @SerializedName("openingbalancedate")
    @Expose
    private String openingbalancedate;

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

    public String getOpeningbalancedate() {
        return openingbalancedate;
    }

    public void setOpeningbalancedate(String openingbalancedate) {
        this.openingbalancedate = openingbalancedate;
    }

    public Integer getNumTotalAccounts() {
        return numTotalAccounts;
    }

    public void setNumTotalAccounts(Integer numTotalAccounts) {
        this.numTotalAccounts = numTotalAccounts;
    }

    public Integer getNumAcBalUpdated() {
        return numAcBalUpdated;
    }

    public void setNumAcBalUpdated(Integer numAcBalUpdated) {
        this.numAcBalUpdated = numAcBalUpdated;
    }

}
