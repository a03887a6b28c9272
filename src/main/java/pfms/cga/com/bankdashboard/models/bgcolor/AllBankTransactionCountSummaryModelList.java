package pfms.cga.com.bankdashboard.models.bgcolor;

import java.io.Serializable;

/**
 * These public fields have no annotations, so under Gson each name, including its underscores and
 * casing, is its JSON key. All counts are strings. Serializable, so ColorModel can be parceled.
 */
public class AllBankTransactionCountSummaryModelList implements Serializable {
    public String BankId;
    public String No_Of_fileinError;
    public String BankName;
    public String SchemeID;
    public String SchemeName;
    public String No_ofCredits_Ack;
    public String No_ofCredit_Debit;
    public String No_of_ScrollPending;
    public String No_of_CreditPending;
    public String No_of_DebitPending;
    public String No_of_AckPending;
    public  String No_of_SFTPError;
    public String No_of_AccountValidation;
    public String No_of_AccountStatement;

}
