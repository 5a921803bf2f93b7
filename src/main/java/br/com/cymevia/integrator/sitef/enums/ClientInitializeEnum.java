/*
 * Maps numeric initialization return codes to ResultDTO outcomes: each constant pairs a code with
 * a result whose status is SUCCESS only for code 0 and ERROR for every other code, and get turns a
 * raw code back into its constant.
 */
package br.com.cymevia.integrator.sitef.enums;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.helper.ResultDTO;

public enum ClientInitializeEnum {

    /**
     * Code 0 is the only success, and these ResultDTO instances are built once at class load and
     * shared by every caller of getResult.
     */
    INITIALIZATION_SUCCESS(0, new ResultDTO(IntegratorResultEnum.RESULT_OPERATION_SUCCESSFUL, OperationStatusEnum.SUCCESS)),
    INVALID_IP(1, new ResultDTO(IntegratorResultEnum.RESULT_INVALID_IP, OperationStatusEnum.ERROR)),
    INVALID_STORE_CODE(2, new ResultDTO(IntegratorResultEnum.RESULT_INVALID_STORE_CODE, OperationStatusEnum.ERROR)),
    INVALID_TERMINAL_CODE(3, new ResultDTO(IntegratorResultEnum.RESULT_INVALID_TERMINAL_CODE, OperationStatusEnum.ERROR)),
    /**
     * Codes 4 and 5 have no constant, so get(4) and get(5) return null.
     */
    TCPIP_ERROR(6, new ResultDTO(IntegratorResultEnum.RESULT_TCPIPERROR, OperationStatusEnum.ERROR)),
    MEMORY_ERROR(7, new ResultDTO(IntegratorResultEnum.RESULT_MEMORY_ERROR, OperationStatusEnum.ERROR)),
    CLISITEF_ERROR(8, new ResultDTO(IntegratorResultEnum.RESULT_CLIENT_ERROR, OperationStatusEnum.ERROR)),
    SITEF_SERVER_CONFIG_ERROR(9, new ResultDTO(IntegratorResultEnum.RESULT_INTEGRATOR_SERVER_CONFIG_ERROR, OperationStatusEnum.ERROR)),
    CLISITEF_FOLDER_ERROR(10, new ResultDTO(IntegratorResultEnum.RESULT_FILE_ACCESS_ERROR, OperationStatusEnum.ERROR)),
    AUTOMATION_DATA_ERROR(11, new ResultDTO(IntegratorResultEnum.RESULT_INVALID_DATA, OperationStatusEnum.ERROR)),
    SAFE_MODE_ERROR(12, new ResultDTO(IntegratorResultEnum.RESULT_SAFE_MODE_ERROR, OperationStatusEnum.ERROR)),
    INVALID_DLL_PATH(13, new ResultDTO(IntegratorResultEnum.RESULT_INVALID_DLL_PATH, OperationStatusEnum.ERROR));

    private final Integer id;
    private final ResultDTO result;

    ClientInitializeEnum(int id, ResultDTO result) {
        this.id = id;
        this.result = result;
    }

    /**
     * Scans values() in declaration order and unboxes getId() for the int comparison. An unmatched
     * code such as 5 or -1 yields null, which callers must handle.
     */
    public static ClientInitializeEnum get(int id) {
        for (ClientInitializeEnum cie : ClientInitializeEnum.values()) {
            if (cie.getId() == id) {
                return cie;
            }
        }

        return null;
    }

    public Integer getId() {
        return id;
    }

    public ResultDTO getResult() {
        return result;
    }
}
