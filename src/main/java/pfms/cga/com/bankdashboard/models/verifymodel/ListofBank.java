/*
 * Gson model of one bank option, its id and name, with setters so code can also build entries
 * itself.
 */
package pfms.cga.com.bankdashboard.models.verifymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListofBank {

    /**
     * Accepts the id under either BankId or BankID, whichever spelling the answer uses.
     */
    @SerializedName(value = "BankId", alternate = {"BankID"})
    @Expose
    private Integer bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;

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
}
