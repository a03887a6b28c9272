/*
 * Builds absolute endpoint URLs for the bank dashboard API by appending fixed relative paths to
 * the address from getBaseUrl. getInstance hands out one lazily created object, but the live flag
 * is a static field, so setIsLiveUrl affects every caller. Endpoint paths are spelled with
 * differing case (BankDashboard versus Bankdashboard) and must be kept as written.
 */
package pfms.cga.com.bankdashboard.network.req_handler;

public class BaseUrl {

    private static BaseUrl  baseUrl = null;

    /**
     * Static, so the value is shared regardless of which instance calls the setter.
     */
    private static boolean isLiveUrl = false;

    private static final String BASE_URL_STAGGING = "https://pfms.nic.in/PFMSMobileAPI/";
    /**
     * Read once at class load from the system property bankdashboard.baseUrl; when the property is
     * unset, the literal default is used.
     */
    private static final String BASE_URL_LIVE = System.getProperty("bankdashboard.baseUrl", "https://pfms.nic.in/PFMSMobileAPI/");


    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static BaseUrl getInstance(){
        if(baseUrl ==null){
            baseUrl=new BaseUrl();
        }
        return baseUrl;
    }

    public boolean isIsLiveUrl() {
        return isLiveUrl;
    }

    public void setIsLiveUrl(boolean isLiveUrl) {
        BaseUrl.isLiveUrl = isLiveUrl;
    }

    /**
     * Both branches return BASE_URL_LIVE, so the live flag does not change the result here.
     */
    public  String getBaseUrl(){
        if(isLiveUrl) {
            return BASE_URL_LIVE;
        }else{
            return BASE_URL_LIVE;
        }
    }



    public  String getSendOTPURL(){
        // The base value ends with a slash, so each relative path is appended without adding a
        // separator.
        return getBaseUrl()+"api/BankDashboard/SendOTP";
    }

    public  String getURLToken(){
        // The token path sits directly under the base rather than under api/.
        return getBaseUrl()+"Token";
    }

    public  String get_BankVerifyUserOTPURL(){
        return getBaseUrl()+"api/BankDashboard/BankVerifyUserOTP";
    }

    public  String get_GetBankDebitPendingTransactionURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankDebitPendingTransaction";
    }

    public  String get_GetBankCreditPendingTransactionURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankCreditPendingTransaction";
    }

    public  String get_GetBankAccountValidationTransactionURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankAccountValidationTransaction";
    }

    public  String get_GetBankTransactionAccountStatmentURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankTransactionAccountStatment";
    }

    public  String get_GetBankScrollPendingTransactionURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankScrollPendingTransaction";
    }

    public  String get_GetBankAckPendingTransactionURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankAckPendingTransaction";
    }

    public  String get_GetAllBankTransactionCountSummaryURL(){
        return getBaseUrl()+"api/Bankdashboard/GetAllBankTransactionCountSummary";
    }

    public  String get_GetBankRankURL(){
        return getBaseUrl()+"api/BankDashboard/BankRank";
    }

    public  String get_SFTPDowntimeURL(){
        return getBaseUrl()+"api/Bankdashboard/GetSFTPDowntime";
    }

    public  String get_GetBankFilesinErrorURL(){
        return getBaseUrl()+"api/Bankdashboard/GetBankFilesinError";
    }

    public  String get_logoutURL(){
        return getBaseUrl()+"api/BankDashboard/RevokeToken";
    }

}
