/*
 * Immutable status code and message pair, with a shared SUCCESSFUL constant holding 200 and OK.
 */
package pfms.cga.com.bankdashboard.network.req_handler;

public class Response {
    private final int status;
    private final String responseMessage;

    public static final Response SUCCESSFUL = new Response(200, "OK");

    public Response(int status, String responseMessage) {
        this.status = status;
        this.responseMessage = responseMessage;
    }


    /**
     * Only exactly 200 counts as success; other 2xx codes such as 201 return false.
     */
    public boolean requestWasSuccessful() {
        return getstatus() == 200;
    }

    public int getstatus() {
        return status;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
