/*
 * JSON result holding a fiscal number and a message; plain Gson data with no database mapping.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

public class FiscalResponse {

    @Expose
    private String fiscalNumber;
    @Expose
    private String message;

    public void setFiscalNumber(String fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getFiscalNumber() {
        return fiscalNumber;
    }
}
