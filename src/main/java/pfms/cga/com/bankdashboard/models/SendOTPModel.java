/*
 * Carries a response's status, error codes, access and refresh token values, mobile number and
 * user type, all as strings. Fields are public and each has a plain getter and setter, so both
 * paths read the same value.
 */
package pfms.cga.com.bankdashboard.models;

public class SendOTPModel {

    /**
     * None of these fields has a default, so any value the response leaves out stays null and
     * callers must check for null before comparing.
     */
    public String ResponseStatus;
    public String ErrorCodes;
    public String AcsessTokenValue;
    public String RefreshTokenValue;
    public String ResponseMobileNo;
    public String UserType;

    public String getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(String ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public String getErrorCodes() {
        return ErrorCodes;
    }

    public void setErrorCodes(String ErrorCodes) {
        this.ErrorCodes = ErrorCodes;
    }

    public String getAcsessTokenValue() {
        return AcsessTokenValue;
    }

    public void setAcsessTokenValue(String AcsessTokenValue) {
        this.AcsessTokenValue = AcsessTokenValue;
    }

    public String getRefreshTokenValue() {
        return RefreshTokenValue;
    }

    public void setRefreshTokenValue(String RefreshTokenValue) {
        this.RefreshTokenValue = RefreshTokenValue;
    }

    public String getResponseMobileNo() {
        return ResponseMobileNo;
    }

    public void setResponseMobileNo(String ResponseMobileNo) {
        this.ResponseMobileNo = ResponseMobileNo;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }
}
