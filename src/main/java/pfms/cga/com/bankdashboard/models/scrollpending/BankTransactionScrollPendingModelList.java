/*
 * Holds one bank's pending counts in one- to seven-day buckets as strings. Because there are no
 * annotations, a reflective mapper must match each JSON key to the exact field name.
 */
package pfms.cga.com.bankdashboard.models.scrollpending;

public class BankTransactionScrollPendingModelList {
    public String BankId;
    public String BankName;
    public String OnedayPending;
    public String TwodayPending;
    public String ThreedayPending;
    public String FourdayPending;
    public String FivedayPending;
    public String SixdayPending;
    public String SevendayPending;
    public String TypeId;
    public String DebitModeID;
}
