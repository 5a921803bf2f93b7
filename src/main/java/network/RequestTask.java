/*
 * AsyncTask for one HTTP call. doInBackground builds an OkHttp request from the first
 * RequestParamsDTO, runs it synchronously off the main thread, and packs the status and body text
 * into a RequestDTO. onPostExecute then picks a hook on the main thread. Subclasses must implement
 * handleResponse and may override the two error hooks, which by default only log through log4j.
 */
package network;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import org.apache.log4j.Logger;

import java.io.IOException;

import br.com.cylafen.data.enums.RequestStatusEnum;
import br.com.cylafen.data.remote.dto.RequestDTO;
import br.com.cylafen.data.remote.dto.RequestParamsDTO;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one legacy request: the params object as JSON (Gson) with the given method to the given
 * url. The answer text goes to handleResponse; an error status to showErrorToast; no answer at all
 * to showConnectionError.
 */
public abstract class RequestTask extends AsyncTask<RequestParamsDTO, Void, RequestDTO> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public Context context;

    public RequestTask(Context context) {
        this.context = context;
    }

    @Override
    public RequestDTO doInBackground(RequestParamsDTO... params) {
        // Only the first params object is used; executing with none throws
        // ArrayIndexOutOfBoundsException.
        RequestParamsDTO requestParams = params[0];
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(requestParams.getParams()));
        Request request = new Request.Builder()
                .url(requestParams.getUrl())
                .method(requestParams.getMethod(), body)
                .build();
        // The response is closed by try-with-resources, so its body text is read inside the block.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // isSuccessful means a 2xx code, so a 404 gives ERROR, and its body text is still
            // passed on.
            RequestStatusEnum status = response.isSuccessful() ? RequestStatusEnum.OK : RequestStatusEnum.ERROR;
            return new RequestDTO(status, response.body() == null ? null : response.body().string());
        } catch (IOException e) {
            // Any IOException becomes CONNECTION_ERROR, including one raised while reading the
            // body. Its message can be null.
            return new RequestDTO(RequestStatusEnum.CONNECTION_ERROR, e.getMessage());
        }
    }

    @Override
    public void onPostExecute(RequestDTO result) {
        // OK goes to handleResponse, CONNECTION_ERROR to showConnectionError, and every other
        // status to showErrorToast.
        if (result.getStatus() == RequestStatusEnum.OK) {
            handleResponse(result.getResponse());
        } else if (result.getStatus() == RequestStatusEnum.CONNECTION_ERROR) {
            showConnectionError(result);
        } else {
            showErrorToast(result);
        }
    }

    public abstract void handleResponse(String response);

    /**
     * Default hook: logs the response text at error level.
     */
    public void showErrorToast(RequestDTO requestDTO) {
        Logger.getLogger(getClass()).error(requestDTO.getResponse());
    }

    public void showConnectionError(RequestDTO requestDTO) {
        Logger.getLogger(getClass()).error(requestDTO.getResponse());
    }
}
