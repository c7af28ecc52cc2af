/*
 * Carries an int status and a message, and toLzyResponse copies both into a new LzyResponse,
 * leaving this object unchanged.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int status;
    public String msg;

    public LzyResponse toLzyResponse(){
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.status = status;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
