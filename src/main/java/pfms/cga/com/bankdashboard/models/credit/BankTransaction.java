/*
 * Holds one bank's pending counts in four age bands, from one to three days up to twenty-one days
 * and beyond, together with bank, type and debit-mode ids and the bank name. Gson maps each
 * private field through its @SerializedName key, and the accessors only pass values through. The
 * same class, field for field, exists in the debit package, so code that uses both must qualify
 * one of them by package.
 */
package pfms.cga.com.bankdashboard.models.credit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankTransaction {

    @SerializedName("BankId")
    @Expose
    private Integer bankId;
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;
    @SerializedName("DebitModeID")
    @Expose
    private Integer debitModeID;
    /**
     * Integer, not int: a band absent from the response stays null, so adding bands needs a null
     * check or unboxing throws NullPointerException.
     */
    @SerializedName("OneToThreeDayPending")
    @Expose
    private Integer oneToThreeDayPending;
    /**
     * The key string must match the response spelling exactly, FourToTenDayPedning included;
     * altering it leaves this field null.
     */
    @SerializedName("FourToTenDayPedning")
    @Expose
    private Integer fourToTenDayPedning;
    @SerializedName("ElevenToTwentyOneDayPending")
    @Expose
    private Integer elevenToTwentyOneDayPending;
    @SerializedName("TwentyOneDayToBeyond")
    @Expose
    private Integer twentyOneDayToBeyond;
    @SerializedName("BankName")
    @Expose
    private String bankName;

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getDebitModeID() {
        return debitModeID;
    }

    public void setDebitModeID(Integer debitModeID) {
        this.debitModeID = debitModeID;
    }

    public Integer getOneToThreeDayPending() {
        return oneToThreeDayPending;
    }

    public void setOneToThreeDayPending(Integer oneToThreeDayPending) {
        this.oneToThreeDayPending = oneToThreeDayPending;
    }

    public Integer getFourToTenDayPedning() {
        return fourToTenDayPedning;
    }

    public void setFourToTenDayPedning(Integer fourToTenDayPedning) {
        this.fourToTenDayPedning = fourToTenDayPedning;
    }

    public Integer getElevenToTwentyOneDayPending() {
        return elevenToTwentyOneDayPending;
    }

    public void setElevenToTwentyOneDayPending(Integer elevenToTwentyOneDayPending) {
        this.elevenToTwentyOneDayPending = elevenToTwentyOneDayPending;
    }

    public Integer getTwentyOneDayToBeyond() {
        return twentyOneDayToBeyond;
    }

    public void setTwentyOneDayToBeyond(Integer twentyOneDayToBeyond) {
        this.twentyOneDayToBeyond = twentyOneDayToBeyond;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

}
