/*
 * Pairs a bank id with its name, both kept as strings.
 */
package pfms.cga.com.bankdashboard.models;

public class BankListModel {
    public String BankId;
    public String BankName;
}
