/*
 * Maps a JSON response onto private fields through Gson, where each @SerializedName gives the JSON
 * key so the Java field name can differ from it. Only the per-bank statement list, the status and
 * the token values have concrete types; the rest are Object and take whatever shape Gson builds.
 * Fields are reached only through the getters and setters.
 */
package pfms.cga.com.bankdashboard.models.accountstatementadmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class AccountStatementModelAdmin {

    /**
     * Declared as Object, so Gson fills it with a map for a JSON object, a list for an array, a
     * Double for a number, a String or a Boolean, or null; callers must check the runtime type
     * before casting.
     */
    @SerializedName("BankTransaction")
    @Expose
    private Object bankTransaction;

    @SerializedName("BankTransactionAccountValidation")
    @Expose
    private Object bankTransactionAccountValidation;

    /**
     * Starts as null and stays null when the key is absent or the JSON value is null, so callers
     * must check before iterating; each element is built from one JSON object.
     */
    @SerializedName("BankTransAccountStatment")
    @Expose
    private List<BankTransAccountStatmentAdmin> bankTransAccountStatmentAdmin = null;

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
     * Unlike the string error codes in the other models, this is Object, so a numeric code arrives
     * as a Double rather than as text.
     */
    @SerializedName("ErrorCodes")
    @Expose
    private Object errorCodes;

    /**
     * Status and token values are the only String-typed scalars here; Gson still reads a JSON
     * number under these keys as its text.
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

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show in this
     * object.
     */
    public List<BankTransAccountStatmentAdmin> getBankTransAccountStatmentAdmin() {
        return bankTransAccountStatmentAdmin;
    }

    public void setBankTransAccountStatmentAdmin(List<BankTransAccountStatmentAdmin> bankTransAccountStatmentAdmin) {
        this.bankTransAccountStatmentAdmin = bankTransAccountStatmentAdmin;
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
