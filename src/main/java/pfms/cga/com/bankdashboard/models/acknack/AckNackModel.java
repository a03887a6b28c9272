/*
 * Holds a response status, two token strings and a list of per-bank acknowledgement-pending rows.
 */
package pfms.cga.com.bankdashboard.models.acknack;

import java.util.List;

public class AckNackModel {
    public String ResponseStatus;
    public String AcsessTokenValue;
    public String RefreshTokenValue;
    public List<BankTransactionAckPendingModelList> BankTransactionAckPending;
}
