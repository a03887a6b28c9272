/*
 * Gson model of the pending-credit answer: its list of transactions plus the access and refresh
 * token values sent along with them.
 */
package pfms.cga.com.bankdashboard.models.credit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditPendingListModel {

    @SerializedName("BankTransaction")
    @Expose
    private List<BankTransaction> bankTransaction;
    /**
     * The key is spelled AcsessTokenValue to match the JSON; Gson leaves any field null when its
     * key is missing.
     */
    @SerializedName("AcsessTokenValue")
    @Expose
    private String acsessTokenValue;
    @SerializedName("RefreshTokenValue")
    @Expose
    private String refreshTokenValue;

    public List<BankTransaction> getBankTransaction() {
        return bankTransaction;
    }

    public String getAcsessTokenValue() {
        return acsessTokenValue;
    }

    public String getRefreshTokenValue() {
        return refreshTokenValue;
    }
}
