/*
 * Carries an operation's outcome: a success flag, a message, an optional error position and a
 * redirect URL. The flag is stored as the text "true" or "false" and read back as a boolean.
 * equals and hashCode use only the flag and the message, and toString renders the object as JSON
 * with Gson.
 */
package br.com.cylafen.data.remote.dto;

import com.google.gson.Gson;

import java.util.Objects;

public class ResponseDTO {

    public static final String FALSE = "false";
    public static final String TRUE = "true";

    private Integer errorPosition;
    private String successRedirectUrl;
    /**
     * Every constructor and setSuccess leave this at TRUE or FALSE.
     */
    private String success;
    private String error;

    public ResponseDTO() {
        success = FALSE;
    }

    @Override
    public boolean equals(Object obj) {
        // errorPosition and successRedirectUrl are not compared, so responses that differ only in
        // those fields count as equal.
        if (obj instanceof ResponseDTO) {
            ResponseDTO other = (ResponseDTO) obj;
            return Objects.equals(error, other.error) && Objects.equals(success, other.success);
        }
        // Object.equals compares identity, so null or any non-ResponseDTO gives false.
        return super.equals(obj);
    }

    public Integer getErrorPosition() {
        return errorPosition;
    }

    public String getMessage() {
        return error;
    }

    public boolean getSuccess() {
        // Case-sensitive, so any other text, including null, reads as false.
        return TRUE.equals(success);
    }

    public String getSuccessRedirectUrl() {
        return successRedirectUrl;
    }

    @Override
    public int hashCode() {
        // Mixes only the two fields that equals compares, so equal objects get equal hashes; with
        // both fields null the result is 257.
        int result = (success == null) ? 0 : success.hashCode();
        result += 257;
        return result + ((error == null) ? 0 : error.hashCode());
    }

    public void setErrorPosition(Integer errorPosition) {
        this.errorPosition = errorPosition;
    }

    public void setMessage(String message) {
        this.error = message;
    }

    public void setSuccess(boolean isSuccess) {
        if (isSuccess) {
            success = TRUE;
        } else {
            success = FALSE;
        }
    }

    public void setSuccessRedirectUrl(String successRedirectUrl) {
        this.successRedirectUrl = successRedirectUrl;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields by default, and success appears as a string.
        return getClass().getSimpleName() + ": " + new Gson().toJson(this);
    }

    /**
     * Does not run the no-arg constructor, but setSuccess still sets success.
     */
    public ResponseDTO(boolean isSuccess) {
        setSuccess(isSuccess);
    }

    public ResponseDTO(boolean isSuccess, String message) {
        this(isSuccess);
        this.error = message;
    }

    public ResponseDTO(boolean isSuccess, String message, Integer errorPosition) {
        this(isSuccess);
        this.error = message;
        setErrorPosition(errorPosition);
    }

}
