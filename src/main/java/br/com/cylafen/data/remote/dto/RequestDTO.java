package br.com.cylafen.data.remote.dto;

import br.com.cylafen.data.enums.RequestStatusEnum;

/**
 * What a RequestTask got back: its status and the answer text (or the connection error).
 */
public class RequestDTO {

    private final RequestStatusEnum status;
    private final String response;

    public RequestDTO(RequestStatusEnum status, String response) {
        this.status = status;
        this.response = response;
    }

    public RequestStatusEnum getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }
}
