/*
 * Wraps a status, two tokens and a list of per-bank pending rows, keyed by the exact field names.
 */
package pfms.cga.com.bankdashboard.models.scrollpending;

import java.util.List;

public class ScrollPendingModel {
    public String AcsessTokenValue;
    public String RefreshTokenValue;
    public String ResponseStatus;
    public List<BankTransactionScrollPendingModelList> BankTransactionScrollPending;
}
