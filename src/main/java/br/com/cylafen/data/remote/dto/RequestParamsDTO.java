package br.com.cylafen.data.remote.dto;

/**
 * Describes one request: target url, method, params and up to two file paths. Fields that are not
 * passed to the chosen constructor stay null.
 */
public class RequestParamsDTO {

    private String addtionalFilePath;

    private String filePath;

    private String method;

    /**
     * Typed with the BaseParamsDTO from the deprecated subpackage, named in full wherever it is
     * used.
     */
    private br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO params;

    private String url;

    /**
     * @param url Url para qual a requisição será direcionada
     * @param method Tipo de requisição que será realizada
     * @param params Parâmetros necessários para realizar requisição
     */
    public RequestParamsDTO(String url, String method, br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO params) {
        // No argument is checked; a null url or method is stored as given. filePath and
        // addtionalFilePath stay null.
        this.url = url;
        this.method = method;
        this.params = params;
    }

    /**
     * @param url Url para qual a requisição será direcionada
     * @param method Tipo de requisição que será realizada
     * @param params Parâmetros necessários para realizar requisição
     * @param filePath Caminho de um arquivo caso exista um para ser enviado
     */
    public RequestParamsDTO(String url, String method, br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO params, String filePath) {
        // filePath may be null when there is no file to send; addtionalFilePath stays null.
        this.url = url;
        this.method = method;
        this.params = params;
        this.filePath = filePath;
    }

    /**
     * 
     * @param url Url para qual a requisição será direcionada
     * @param method Tipo de requisição que será realizada
     * @param params Parâmetros necessários para realizar requisição
     * @param filePath Caminho de um arquivo caso exista um para ser enviado
     * @param addtionalFilePath Caminho de um arquivo adicional
     */
    public RequestParamsDTO(String url, String method, br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO params, String filePath, String addtionalFilePath) {
        // Sets all five fields. addtionalFilePath is only read back through its getter, so it has
        // no effect unless filePath handling also uses it.
        this.url = url;
        this.method = method;
        this.params = params;
        this.filePath = filePath;
        this.addtionalFilePath = addtionalFilePath;
    }

    /**
     * Caminho de um arquivo adicional
     * 
     * @return O caminho do arquivo
     */
    public String getAddtionalFilePath() {
        return addtionalFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMethod() {
        return method;
    }

    public br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Define o caminho de um arquivo adicional
     * 
     * @param addtionalFilePath Caminho arquivo
     */
    public void setAddtionalFilePath(String addtionalFilePath) {
        this.addtionalFilePath = addtionalFilePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
