/*
 * Request outcomes with integer codes 0, 1, 3 and 4; no constant has code 2.
 */
package br.com.cylafen.data.enums;

public enum RequestStatusEnum {
    OK(0),
    ERROR(1),
    CONNECTION_ERROR(3),
    DEVICE_BLOCKED(4);

    private int code;

    RequestStatusEnum(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
