/*
 * Describes one SIM by its phone number, slot index and operator name, exposed both as public
 * fields and through getters and setters.
 */
package pfms.cga.com.bankdashboard.models;

public class DeviceDetails {
    public String phoneNumber;
    /**
     * Stays 0 until set, so an unset instance and slot 0 look the same.
     */
    public int simSlotIndex;
    public CharSequence operatorName;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getSimSlotIndex() {
        return simSlotIndex;
    }

    public void setSimSlotIndex(int simSlotIndex) {
        this.simSlotIndex = simSlotIndex;
    }

    public CharSequence getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(CharSequence operatorName) {
        this.operatorName = operatorName;
    }
}
