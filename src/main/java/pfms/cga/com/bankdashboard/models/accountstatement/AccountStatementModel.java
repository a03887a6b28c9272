/*
 * Holds a status response with token values and a list of per-bank statement rows, each a
 * BankTransAccountStatmentModel.
 */
package pfms.cga.com.bankdashboard.models.accountstatement;

import java.util.List;

public class AccountStatementModel {
    public String ResponseStatus;
    public String ErrorCodes;
    public String AcsessTokenValue;
    public String RefreshTokenValue;
    public String ResponseMobileNo;
    public List<BankTransAccountStatmentModel> BankTransAccountStatment;
}
