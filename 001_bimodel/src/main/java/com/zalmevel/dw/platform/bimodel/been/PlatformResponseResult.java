package com.zalmevel.dw.platform.bimodel.been;

import lombok.Getter;
import lombok.Setter;
import org.apache.http.HttpStatus;

import java.io.Serializable;

/**
 * Reply of the platform services; state defaults to HTTP 200 until fail is called.
 */
@Getter
@Setter
public class PlatformResponseResult<T> implements Serializable {
    private int state = HttpStatus.SC_OK;
    private String msg;
    private T data;

    /**
     * Sets state to 500 and stores the message; returns this so that calls can be chained.
     */
    public PlatformResponseResult<T> fail(String msg) {
        setState(HttpStatus.SC_INTERNAL_SERVER_ERROR);
        setMsg(msg);
        return this;
    }
}
