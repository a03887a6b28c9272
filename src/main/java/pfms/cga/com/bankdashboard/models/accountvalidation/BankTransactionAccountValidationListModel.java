/*
 * One bank's row of pending counts for one through seven days, along with a type id; every value
 * is a string, so callers must parse before summing.
 */
package pfms.cga.com.bankdashboard.models.accountvalidation;

public class BankTransactionAccountValidationListModel {
    public String BankId;
    public String BankName;
    public String TypeId;
    public String OnedayPending;
    public String TwodayPending;
    public String ThreedayPending;
    public String FourdayPending;
    public String FivedayPending;
    public String SixdayPending;
    public String SevendayPending;
}
