/*
 * Holds one response body that Gson fills by reflection, with each field bound to the JSON key
 * named in its @SerializedName annotation. All fields except the two token strings are typed
 * Object, so Gson builds generic values for them: a JSON object becomes a map, an array becomes a
 * list, and a number becomes a Double. Gson writes the fields directly and skips the setters, so
 * logic added to a setter will not run during parsing. A key missing from the body leaves its
 * field null.
 */
package pfms.cga.com.bankdashboard.models.logout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutModel {

    /**
     * Gson matches the annotation string against the JSON key, not the Java field name, and the
     * match is case-sensitive. Renaming the field changes nothing, but editing this string changes
     * which key is read.
     */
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
    @SerializedName("SFTPDowntimes")
    @Expose
    private Object sFTPDowntimes;
    @SerializedName("ErrorCodes")
    @Expose
    private Object errorCodes;
    @SerializedName("ResponseStatus")
    @Expose
    private Object responseStatus;
    /**
     * Only this field and refreshTokenValue are typed String. If the body carries a JSON object or
     * array under either key, Gson fails the whole parse with a JsonSyntaxException instead of
     * storing the value.
     */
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
    @SerializedName("ListofScheme")
    @Expose
    private Object listofScheme;
    @SerializedName("BankTransAccountStatment")
    @Expose
    private Object bankTransAccountStatment;


    @SerializedName("ALLBANKKPL")
    @Expose
    private Object aLLBANKKPL;

    /**
     * Returns whatever generic value Gson built, which may be null. Callers must check for null
     * and cast to the map or list shape the body actually held before reading it.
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

    public Object getSFTPDowntimes() {
        return sFTPDowntimes;
    }

    public void setSFTPDowntimes(Object sFTPDowntimes) {
        this.sFTPDowntimes = sFTPDowntimes;
    }

    public Object getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(Object errorCodes) {
        this.errorCodes = errorCodes;
    }

    public Object getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Object responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * May return null when the body lacks the key or sends JSON null, so check it before attaching
     * it to a request.
     */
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

    public Object getListofScheme() {
        return listofScheme;
    }

    public void setListofScheme(Object listofScheme) {
        this.listofScheme = listofScheme;
    }
}
