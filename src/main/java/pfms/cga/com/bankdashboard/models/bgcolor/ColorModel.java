/*
 * Carries a response status, two token strings, a list of per-bank transaction count summaries and
 * a list of per-bank KPL records, and lets that bundle travel as an Android Parcelable.
 * writeToParcel flattens it, and the Parcel constructor (reached through CREATOR) or
 * readFromParcel rebuild it by reading the same five values back in the same order.
 */
package pfms.cga.com.bankdashboard.models.bgcolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ColorModel implements Parcelable {


    /**
     * Unannotated public fields: under Gson's default naming their exact names, including the
     * spelling of AcsessTokenValue, are the JSON keys.
     */
    public String ResponseStatus;
    public String AcsessTokenValue;
    public String RefreshTokenValue;
    public List<AllBankTransactionCountSummaryModelList> AllBankTransactionCountSummary;

    @SerializedName("ALLBANKKPL")
    @Expose
    public List<ALLBANKKPL> aLLBANKKPL = null;



    public ColorModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: summary list, the three strings, then the
     * KPL list; a change to one of these methods must be mirrored in the other and in
     * readFromParcel.
     */
    protected ColorModel(Parcel in) {
        AllBankTransactionCountSummary = new ArrayList<AllBankTransactionCountSummaryModelList>();
        in.readList(AllBankTransactionCountSummary, AllBankTransactionCountSummaryModelList.class.getClassLoader());
        ResponseStatus = in.readString();
        AcsessTokenValue = in.readString();
        RefreshTokenValue = in.readString();
        aLLBANKKPL = new ArrayList<ALLBANKKPL>();
        in.readList(aLLBANKKPL, ALLBANKKPL.class.getClassLoader());

    }


    public List<AllBankTransactionCountSummaryModelList> getAllBankTransactionCountSummary() {
        return AllBankTransactionCountSummary;
    }

    public void setAllBankTransactionCountSummary(List<AllBankTransactionCountSummaryModelList> allBankTransactionCountSummary) {
        AllBankTransactionCountSummary = allBankTransactionCountSummary;
    }

    public String getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        ResponseStatus = responseStatus;
    }

    public String getAcsessTokenValue() {
        return AcsessTokenValue;
    }

    public void setAcsessTokenValue(String acsessTokenValue) {
        AcsessTokenValue = acsessTokenValue;
    }

    public String getRefreshTokenValue() {
        return RefreshTokenValue;
    }

    public void setRefreshTokenValue(String refreshTokenValue) {
        RefreshTokenValue = refreshTokenValue;
    }

    public List<ALLBANKKPL> getALLBANKKPL() {
        return aLLBANKKPL;
    }

    public void setALLBANKKPL(List<ALLBANKKPL> aLLBANKKPL) {
        this.aLLBANKKPL = aLLBANKKPL;
    }



    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through its Serializable form, which is why both element
        // classes implement Serializable.
        dest.writeList(AllBankTransactionCountSummary);
        dest.writeString(ResponseStatus);
        dest.writeString(AcsessTokenValue);
        dest.writeString(RefreshTokenValue);
        dest.writeList(aLLBANKKPL);
    }
    /**
     * Repeats the constructor's reads on an existing instance, replacing both lists with new ones,
     * so the source must have been written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        AllBankTransactionCountSummary = new ArrayList<AllBankTransactionCountSummaryModelList>();
        source.readList(AllBankTransactionCountSummary, AllBankTransactionCountSummaryModelList.class.getClassLoader());
        ResponseStatus = source.readString();
        AcsessTokenValue = source.readString();
        RefreshTokenValue = source.readString();
        aLLBANKKPL = new ArrayList<ALLBANKKPL>();
        source.readList(aLLBANKKPL, ALLBANKKPL.class.getClassLoader());
    }

    /**
     * Android rebuilds a ColorModel from a parcel through this field; newArray only sizes an empty
     * array.
     */
    public static final Creator<ColorModel> CREATOR = new Creator<ColorModel>() {
        @Override
        public ColorModel createFromParcel(Parcel in) {
            return new ColorModel(in);
        }

        @Override
        public ColorModel[] newArray(int size) {
            return new ColorModel[size];
        }
    };
}
