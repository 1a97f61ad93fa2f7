package com.velletec.videoplayer.Model;

import java.io.Serializable;

/**
 * One status file; status_name is the file's full path.
 */
public class WhatsappDetails implements Serializable {
    /**
     * There is no constructor taking the path, so it is set through setStatus_name.
     */
    private String status_name;

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
