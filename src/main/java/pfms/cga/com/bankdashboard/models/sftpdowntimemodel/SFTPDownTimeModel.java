/*
 * Holds a response body that Gson fills by reflection, keyed by each field's @SerializedName
 * string. The downtime list and the status and token strings have concrete types, so Gson builds
 * SFTPDowntime elements and plain strings for them. It fails the whole parse if the body sends a
 * mismatched shape under those keys. The remaining Object fields receive generic maps, lists or
 * numbers. Gson sets fields directly, bypassing the setters, and ignores any JSON key that has no
 * matching field.
 */
package pfms.cga.com.bankdashboard.models.sftpdowntimemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pfms.cga.com.bankdashboard.models.errorfilemodel.SFTPDowntime;

public class SFTPDownTimeModel {
    @SerializedName("BankTransaction")
    @Expose
    private Object bankTransaction;
    @SerializedName("BankTransactionAccountValidation")
    @Expose
    private Object bankTransactionAccountValidation;
    @SerializedName("AllBankTransactionCountSummary")
    @Expose
    private Object allBankTransactionCountSummary;
    @SerializedName("BankTransactionScrollPending")
    @Expose
    private Object bankTransactionScrollPending;
    @SerializedName("BankTransactionAckPending")
    @Expose
    private Object bankTransactionAckPending;
    /**
     * Gson reads the element type from this field's declared List<SFTPDowntime> to convert each
     * array entry. The explicit null equals the default, so a missing or null key makes the getter
     * return null rather than an empty list, and callers must check before iterating.
     */
    @SerializedName("SFTPDowntimes")
    @Expose
    private List<SFTPDowntime> sFTPDowntimes = null;

    @SerializedName("ErrorCodes")
    @Expose
    private Object errorCodes;
    /**
     * Typed String here, so a JSON string or number under this key parses, but an object or array
     * makes Gson throw a JsonSyntaxException for the whole body.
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
     * Gson silently drops any JSON key that has no field here, ListofScheme for instance. Adding a
     * field with the matching annotation is enough to start reading it.
     */
    @SerializedName("BankTransAccountStatment")
    @Expose
    private Object bankTransAccountStatment;


    @SerializedName("ALLBANKKPL")
    @Expose
    private Object aLLBANKKPL;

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
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this model.
     */
    public List<SFTPDowntime> getSFTPDowntimes() {
        return sFTPDowntimes;
    }

    /**
     * Stores the given reference as is, null included, with no copy or check.
     */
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
