/*
 * Gson model of one row of the answer: a count of files and a count of errors tied to a creation
 * date.
 */
package pfms.cga.com.bankdashboard.models.errorfilemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the answer: CreatedDate is ISO (yyyy-MM-ddTHH:mm:ss).
 */
public class SFTPDowntime {

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("FilesCount")
    @Expose
    private Integer filesCount;
    @SerializedName("ErrorCount")
    @Expose
    private Integer errorCount;

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getFilesCount() {
        return filesCount;
    }

    public Integer getErrorCount() {
        return errorCount;
    }
}
