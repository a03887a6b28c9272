/*
 * Maps a full dashboard response with Gson, where every section except SFTPDowntimes is declared
 * as Object, so only the downtime list and the three status and token strings come back as typed
 * values. Each getter and setter just reads or writes its field reference with no checks, so a
 * caller needing another section must inspect and cast what Gson produced. Keys come from
 * @SerializedName, and the status and token keys match the field names ColorModel uses.
 */
package pfms.cga.com.bankdashboard.models.errorfilemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileErrorCountModel {

    /**
     * Declared Object, so Gson fills it with its generic types: a JSON array becomes a List, an
     * object a Map, a number a Double (a count of 5 arrives as 5.0), and null stays null.
     */
    @SerializedName("BankTransaction")
    @Expose
    private Object bankTransaction;
    @SerializedName("BankTransactionAccountValidation")
    @Expose
    private Object bankTransactionAccountValidation;
    @SerializedName("BankTransAccountStatment")
    @Expose
    private Object bankTransAccountStatment;
    @SerializedName("AllBankTransactionCountSummary")
    @Expose
    private Object allBankTransactionCountSummary;
    @SerializedName("BankTransactionScrollPending")
    @Expose
    private Object bankTransactionScrollPending;
    @SerializedName("BankTransactionAckPending")
    @Expose
    private Object bankTransactionAckPending;
    @SerializedName("ALLBANKKPL")
    @Expose
    private Object aLLBANKKPL;
    /**
     * The one typed section: Gson builds a List of SFTPDowntime from the JSON array, and the field
     * stays null when the key is absent.
     */
    @SerializedName("SFTPDowntimes")
    @Expose
    private List<SFTPDowntime> sFTPDowntimes = null;
    @SerializedName("ErrorCodes")
    @Expose
    private Object errorCodes;
    /**
     * These three keys equal ColorModel's unannotated field names, so under Gson's default naming
     * the same status and tokens fill either class.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;
    @SerializedName("AcsessTokenValue")
    @Expose
    private String acsessTokenValue;
    @SerializedName("RefreshTokenValue")
    @Expose
    private String refreshTokenValue;
    /**
     * Object again, so a mobile number or user type sent as a JSON number arrives as a Double and
     * needs converting before use as text.
     */
    @SerializedName("ResponseMobileNo")
    @Expose
    private Object responseMobileNo;
    @SerializedName("UserType")
    @Expose
    private Object userType;
    @SerializedName("ListofBank")
    @Expose
    private Object listofBank;

    /**
     * Returns the raw reference Gson stored; cast only after an instanceof check, since the
     * runtime type follows whatever JSON shape the response had.
     */
    public Object getBankTransaction() {
        return bankTransaction;
    }

    public void setBankTransaction(Object bankTransaction) {
        this.bankTransaction = bankTransaction;
    }

    public Object getBankTransactionAccountValidation() {
        return bankTransactionAccountValidation;
    }

    public void setBankTransactionAccountValidation(Object bankTransactionAccountValidation) {
        this.bankTransactionAccountValidation = bankTransactionAccountValidation;
    }

    public Object getBankTransAccountStatment() {
        return bankTransAccountStatment;
    }

    public void setBankTransAccountStatment(Object bankTransAccountStatment) {
        this.bankTransAccountStatment = bankTransAccountStatment;
    }

    public Object getAllBankTransactionCountSummary() {
        return allBankTransactionCountSummary;
    }

    public void setAllBankTransactionCountSummary(Object allBankTransactionCountSummary) {
        this.allBankTransactionCountSummary = allBankTransactionCountSummary;
    }

    public Object getBankTransactionScrollPending() {
        return bankTransactionScrollPending;
    }

    public void setBankTransactionScrollPending(Object bankTransactionScrollPending) {
        this.bankTransactionScrollPending = bankTransactionScrollPending;
    }

    public Object getBankTransactionAckPending() {
        return bankTransactionAckPending;
    }

    public void setBankTransactionAckPending(Object bankTransactionAckPending) {
        this.bankTransactionAckPending = bankTransactionAckPending;
    }

    public Object getALLBANKKPL() {
        return aLLBANKKPL;
    }

    public void setALLBANKKPL(Object aLLBANKKPL) {
        this.aLLBANKKPL = aLLBANKKPL;
    }

    /**
     * May return null when the response had no SFTPDowntimes key; the returned list is the field
     * itself, so changes through it change this model.
     */
    public List<SFTPDowntime> getSFTPDowntimes() {
        return sFTPDowntimes;
    }

    public void setSFTPDowntimes(List<SFTPDowntime> sFTPDowntimes) {
        this.sFTPDowntimes = sFTPDowntimes;
    }

    public Object getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(Object errorCodes) {
        this.errorCodes = errorCodes;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getAcsessTokenValue() {
        return acsessTokenValue;
    }

    public void setAcsessTokenValue(String acsessTokenValue) {
        this.acsessTokenValue = acsessTokenValue;
    }

    public String getRefreshTokenValue() {
        return refreshTokenValue;
    }

    public void setRefreshTokenValue(String refreshTokenValue) {
        this.refreshTokenValue = refreshTokenValue;
    }

    public Object getResponseMobileNo() {
        return responseMobileNo;
    }

    public void setResponseMobileNo(Object responseMobileNo) {
        this.responseMobileNo = responseMobileNo;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    public Object getListofBank() {
        return listofBank;
    }

    public void setListofBank(Object listofBank) {
        this.listofBank = listofBank;
    }

}
