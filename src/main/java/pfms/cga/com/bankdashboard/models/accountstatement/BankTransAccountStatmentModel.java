/*
 * One bank's statement row; the counts and closing balance are strings that callers must parse
 * before doing arithmetic.
 */
package pfms.cga.com.bankdashboard.models.accountstatement;

public class BankTransAccountStatmentModel {
    public String BankId;
    public String BankName;
    public String openingbalancedate;
    public String NumTotalAccounts;
    public String NumAcBalUpdated;
    public String ClosingBalance;
}
