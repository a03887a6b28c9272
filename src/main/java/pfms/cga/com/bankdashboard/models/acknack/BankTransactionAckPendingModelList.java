/*
 * One bank's string-valued counts, with one pending field per day from one to seven.
 */
package pfms.cga.com.bankdashboard.models.acknack;

/**
 * Unannotated, so Gson would key each field by its exact name.
 */
public class  BankTransactionAckPendingModelList {
    public String DebitModeID;
    public String NoOfCredits;
    public String BankName;
    public String BankId;
    public  String TypeId;
    public String FivedayPending;
    public String FourdayPending;
    public String SevendayPending;
    public String SixdayPending;
    public String ThreedayPending;
    public String TwodayPending;
    public String OnedayPending;
}
