/*
 * Holds a status, token values and a list of per-bank validation rows, each a
 * BankTransactionAccountValidationListModel.
 */
package pfms.cga.com.bankdashboard.models.accountvalidation;

import java.util.List;

public class AccountValidationModel {
    public String ResponseStatus;
    public String AcsessTokenValue;
    public String RefreshTokenValue;
    public List<BankTransactionAccountValidationListModel> BankTransactionAccountValidation;
}
