/*
 * Holds a Gson-parsed reply carrying bank identity strings, status and token strings, and typed
 * lists whose element classes resolve from this package because they are not imported. Field
 * declarations are interleaved with accessors, which has no effect on parsing. Gson pairs keys
 * with fields through the annotation strings alone.
 */
package pfms.cga.com.bankdashboard.models.verifymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerifyOTPModel {

    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * The key includes the underscore and is case-sensitive, so a body sending ContactName would
     * leave this field null.
     */
    @SerializedName("Contact_Name")
    @Expose
    private String contactName;

    /**
     * The space before the parenthesis is ordinary Java syntax and does not affect the key, which
     * must arrive exactly as BankID.
     */
    @SerializedName ("BankID")
    @Expose
    private String bankId;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * Stays Object, so Gson hands back a generic map, list, string or number in whatever shape the
     * body sends.
     */
    @SerializedName("ErrorCodes")
    @Expose
    private Object errorCodes;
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
    /**
     * Gson uses the declared element type to build ListofBank objects from each array entry. A
     * missing or null key leaves the list null, not empty, so callers must check before looping.
     */
    @SerializedName("ListofBank")
    @Expose
    private List<ListofBank> listofBank = null;
    @SerializedName("ListofScheme")
    @Expose
    private List<ListofScheme> listofScheme = null;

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

    public List<ListofBank> getListofBank() {
        return listofBank;
    }

    public void setListofBank(List<ListofBank> listofBank) {
        this.listofBank = listofBank;
    }

    public List<ListofScheme> getListofScheme() {
        return listofScheme;
    }

    public void setListofScheme(List<ListofScheme> listofScheme) {
        this.listofScheme = listofScheme;
    }
}
